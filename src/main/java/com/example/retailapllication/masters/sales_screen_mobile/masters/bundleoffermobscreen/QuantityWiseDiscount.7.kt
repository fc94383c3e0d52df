package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout


/**
 * This screen edits quantity-range discounts for offers. Each range applies to all products, a
 * category or a single product.
 */
@Suppress("UNCHECKED_CAST")
class QuantityWiseDiscount : AppCompatActivity() {





    private lateinit var allProductgetRec: RecyclerView
    private lateinit var categorywiseGet: RecyclerView
    private lateinit var productwiseGet: RecyclerView


    private lateinit var offerAdapternew: discountAdapternewQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty

    internal lateinit var parentoffername: TextInputLayout
    internal lateinit var parentcategorywisespinner: TextInputLayout
    internal lateinit var offerNamespinner: AutoCompleteTextView
    internal lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var fromQty: TextInputEditText
    private lateinit var toQty: TextInputEditText
    private var editPositionnew: Int? = null
    private var producteditPositionnew: Int? = null

    /**
     * Holds "N" until an all-product row is opened for edit, then "API".
     */
    private var editCheckallproduct= "N"

    internal var selecteditemOfferName :String= ""
    internal var selecteditemcategoryName :String= ""
    private var selecteditemproductNamenew: String = ""
    private var proId=""

    private var removeIDcateditget :String= ""
    private var removeIDproductGet :String= ""
    /**
     * These sets hold offerId-category and offerId-product keys. They are only ever the "taken"
     * keys minus the row currently being edited.
     */
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private var categoryIdRemove :String= ""

    private var prodCatFormatted :String= ""


    /**
     * editcheck becomes "CatY" and productGet becomes "ProY" when a category or product row is
     * edited. Otherwise they stay "N".
     */
    private var editcheck :String= "N"
    private var productGet :String= "N"
    private var oldUniqueIdentifierGet :String?= null
    private var oldUniqueIdproductGet :String?= null

    private var uniquidpro=0
    private var prosize=0
    private var prouom=0











    /**
     * Wires the three lists, all products, by category and by product, each starting empty.
     * Tapping a row fills the form with that row for editing and reloads the offer dropdown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerViewnew() {
        // Initialize adapter for "AllProduct"
        allProductgetRec.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapternew =
                discountAdapternewQty(
                    mutableListOf(),
                    { offeredit, position ->

                        editCheckallproduct = "API"
                        offerNamespinner.setText(offeredit.offerName)
                        offerNamespinner.setTextColor(Color.BLACK)
                        // A missing quantity shows as blank. toInt() truncates, so 5.0 shows "5"
                        // and 5.7 would also show "5".
                        fromQty.setText(offeredit.fromQty?.let { it.toInt().toString() } ?: "")
                        toQty.setText(offeredit.toQty?.let { it.toInt().toString() } ?: "")

                        // Locks the offer name while an all-product row is edited. Only
                        // selecteditemOfferName carries the offer id from here on.
                        offerNamespinner.isEnabled = false
                        offerNamespinner.isFocusable = false
                        offerNamespinner.isClickable = false
                        parentoffername.isEnabled = false


                        selecteditemOfferName = offeredit.offerId.toString()


                        getOfferMainSearchDropDown()


                    }
                )
            adapter = offerAdapternew
        }

        // Initialize adapter for "Category Wise"
        categorywiseGet.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapterCatWisenew =
                discountAdapterCategoryWiseNewQty(
                    mutableListOf(),
                    { offeredit, position ->


                        val prodCatedit = offeredit.prodCat.toString().replace(".0", "")

                            editcheck = "CatY"

                        // Builds the key as offerId-category with ".0" stripped from the category,
                        // so a category of 12.0 under offer 5 gives "5-12". It matches the key
                        // built for removal below.
                        oldUniqueIdentifierGet = offeredit.offerId.toString() + "-" +"$prodCatedit"

                        editPositionnew = position

                        Log.d("positionnewd", "setupRecyclerViewnew: " +position + "   " +editPositionnew +  offeredit.toQty)

                        offerNamespinner.setText(offeredit.offerName)
                        // Unlike the all-product branch, a null toQty or fromQty here throws with
                        // !! and does not fall back to blank.
                        toQty.setText(offeredit.toQty!!.toInt().toString())
                        fromQty.setText(offeredit.fromQty!!.toInt().toString())

                        categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


                        selecteditemcategoryName = offeredit.prodCat.toString()

                        selecteditemOfferName = offeredit.offerId.toString()

                        val categoryIdRemove = offeredit.offerId.toString()

                        val prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")

                        removeIDcateditget = "$categoryIdRemove" + "-" + "$prodCatFormatted"

                        Log.d("catremoveId", "setupRecyclerView: " +removeIDcateditget)

                        // Removes this row's key from the set of taken offer and category pairs.
                        // The pair being edited is then no longer in the set.
                        uniqueIdentifierSet.remove(removeIDcateditget)


                            getOfferMainSearchDropDown()
                        getCategoryItemsData()

                    }
                )
            adapter = offerAdapterCatWisenew
        }

        // Initialize adapter for "Product Wise"
        productwiseGet.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapterProdWisenew =
                discountAdapterProductWiseNewQty(
                    mutableListOf(),
                    { offeredit, position ->

                        productGet = "ProY"

                        // The key is offerId-prodId, e.g. "5-P01". It is built the same way as
                        // removeIDproductGet below, so the two values are always equal.
                        oldUniqueIdproductGet =
            offeredit.offerId.toString() + "-" +offeredit.prodId


                        producteditPositionnew = position

                        Log.d("positionnewd", "setupRecyclerViewnew: " +position + "   " +producteditPositionnew)

                        offerNamespinner.setText(offeredit.offerName)
                        categorywisespinner.setTextColor(Color.BLACK)


                        categorywisespinner.setText(offeredit.prodCatName ?: "")



                        // This line overwrites the text set just above. The category name wins,
                        // then the category id, then blank.
                        categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
                        toQty.setText(offeredit.toQty!!.toInt().toString())
                        fromQty.setText(offeredit.fromQty!!.toInt().toString())


                        // During a product edit the category is fixed. Only the quantities and the
                        // other fields stay editable.
                        categorywisespinner.isEnabled = false
                        categorywisespinner.isFocusable = false
                        categorywisespinner.isClickable = false
                        parentcategorywisespinner.isEnabled = false

                        selecteditemOfferName = offeredit.offerId.toString()
                        selecteditemcategoryName = offeredit.prodCat.toString()
                        selecteditemproductNamenew = offeredit.prodName.toString()
                        // A null uniqueId, size or uom is stored as 0, and a null prodId becomes
                        // an empty string.
                        uniquidpro =offeredit.uniqueId?.toInt() ?:0
                        proId =offeredit.prodId ?: ""
                        prosize =offeredit.size  ?.toInt() ?:0
                        prouom =offeredit.uom  ?.toInt() ?:0





                        removeIDproductGet = offeredit.offerId.toString() + "-" + offeredit.prodId

                        Log.d("productId", "setupRecyclerView: " +removeIDproductGet)

                        // Removes this row's own offer and product pair from the taken set while
                        // it is being edited.
                        uniqueIdentifierSetProduct.remove(removeIDproductGet)


                        getOfferMainSearchDropDown()






                    }
                )
            adapter = offerAdapterProdWisenew
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    private fun showAlert(dataAlreadyExists: String) {
        val rootView: View = window.decorView.findViewById(android.R.id.content)

        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)

        val snackbarView = snackbar.view


        // Set the margin for the Snackbar
        val layoutParams =
            snackbarView.layoutParams as FrameLayout.LayoutParams
        // The cast above assumes the Snackbar view sits in a FrameLayout and throws otherwise.
        // These margins are raw pixels, not dp, so they look smaller on dense screens.
        layoutParams.topMargin = 50  // Top margin in pixels
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        layoutParams.leftMargin = 10 // Left margin in pixels
        layoutParams.rightMargin = 10 // Right margin in pixels
        snackbarView.layoutParams = layoutParams

        // Set the background drawable for the Snackbar
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)


        // Get the TextView inside the snackbar
        val snackbarTextView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        val textColor = ContextCompat.getColor(this,R.color.lightgreen)
        snackbarTextView.setTextColor(textColor)

        // Load and tint the drawable for the text
        val drawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Throws if the remove drawable cannot be loaded.
        DrawableCompat.setTint(drawable!!, Color.RED) // Set icon tint
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val drawablePadding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.compoundDrawablePadding = drawablePadding





        // Show the Snackbar
        snackbar.show()
    }







}
