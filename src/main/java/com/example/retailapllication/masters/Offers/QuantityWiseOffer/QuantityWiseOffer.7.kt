package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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

class QuantityWiseOffer : AppCompatActivity() {
    private lateinit var AllProductgetRec: RecyclerView
    private lateinit var CategorywiseGet: RecyclerView
    private lateinit var FromQty: TextInputEditText
    lateinit var OfferNamespinner: AutoCompleteTextView
    private lateinit var ProductwiseGet: RecyclerView
    private lateinit var ToQty: TextInputEditText
    lateinit var categorywisespinner: AutoCompleteTextView
    private var editPositionnew: Int? = null
    lateinit var parentcategorywisespinner: TextInputLayout
    lateinit var parentoffername: TextInputLayout
    private var producteditPositionnew: Int? = null
    private var prosize = 0
    private var prouom = 0
    private var uniquidpro = 0
    var selecteditemOfferName=""
    var selecteditemcategoryName=""
    private var selecteditemproductNamenew =""
    private var proId =""
    private var oldUniqueIdentifierGet: String? = null
    private var oldUniqueIdproductGet: String? = null
    private var removeIDcateditget = ""
    private var removeIDproductGet = ""
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNewQty
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNewQty
    private lateinit var offerAdapternew: OfferAdapternewQty
    private var categoryIdRemove = ""
    private var prodCatFormatted =""
    private var editcheck ="N"
    private var editCheckallproduct ="N"
    private var productGet ="N"
    private var UserTypeName = ""
    private var Configname = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""

    private fun setupRecyclerViewnew() {

        AllProductgetRec.layoutManager = LinearLayoutManager(this)

        // The delete callback only drops the row from this adapter's list.
        offerAdapternew = OfferAdapternewQty(ArrayList(),UserTypeName,Configname,Updateaccess, Deleteaccess,{offer->
            offerAdapternew.removeItem(offer)
        },{offeredit,position->
            editCheckallproduct ="API"
            OfferNamespinner.setText(offeredit.offerName)
            OfferNamespinner.setTextColor(Color.BLACK)
            // Quantities are shown as whole numbers; a null quantity leaves the field empty
            // instead of showing "null".
            FromQty.setText(offeredit.fromQty?.toInt()?.toString() ?: "")
            ToQty.setText(offeredit.toQty?.toInt()?.toString() ?: "")
            // The offer name is locked during an edit so the row keeps its offer;
            // selecteditemOfferName still carries its id.
            OfferNamespinner.isEnabled=false
            OfferNamespinner.isFocusable=false
            OfferNamespinner.isClickable=false
            parentoffername.isEnabled=false
            selecteditemOfferName=offeredit.offerId.toString()
            getOfferMainSearchDropDown()
        })
        AllProductgetRec.adapter = offerAdapternew

        CategorywiseGet.layoutManager = LinearLayoutManager(this)
        OfferAdapterCatWisenew= OfferAdapterCategoryWiseNewQty(ArrayList(),{offeredit,position->
            var prodCategory=offeredit.prodCat.toString()
            // The ".0" is stripped so a category id held as a Double, for example 12.0, builds the
            // key "offerId-12", the same form used in uniqueIdentifierSet.
            var formatted = prodCategory.replace(".0", "")
            editcheck ="CatY"
            oldUniqueIdentifierGet = offeredit.offerId.toString()+"-"+formatted

            // Remembers which row is being edited so the saved values can replace that position.
            editPositionnew = position

            Log.d("positionnewd", "setupRecyclerViewnew: ${position}   ${editPositionnew}${offeredit.toQty}")
            OfferNamespinner.setText(offeredit.offerName)
            // Unlike the all-product edit, these calls are not null-safe, so a null quantity on a
            // category row fails here.
            ToQty.setText(offeredit.toQty.toInt().toString())
            FromQty.setText(offeredit.fromQty.toInt().toString())
            categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
            selecteditemcategoryName=offeredit.prodCat.toString()
            selecteditemOfferName=offeredit.offerId.toString()
            // These locals shadow the fields of the same name, so only removeIDcateditget keeps
            // the built key after this block.
            var categoryIdRemove = offeredit.offerId.toString()
            var prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")
            removeIDcateditget= "$categoryIdRemove-$prodCatFormatted"
            Log.d("catremoveId", "setupRecyclerView: $removeIDcateditget")
            // The row being edited leaves the duplicate set, so saving it back with its own offer
            // and category is not refused as already present.
            uniqueIdentifierSet.remove(removeIDcateditget)

            getOfferMainSearchDropDown()
            GetCategoryItemsData()
        })
        CategorywiseGet.adapter = OfferAdapterCatWisenew
        ProductwiseGet.layoutManager = LinearLayoutManager(this)
        OfferAdapterProdWisenew= OfferAdapterProductWiseNewQty(ArrayList(),{offeredit,position->
            productGet ="ProY"
            oldUniqueIdproductGet=offeredit.offerId.toString()+"-"+offeredit.prodId
            producteditPositionnew = position

            Log.d("positionnewd", "setupRecyclerViewnew: ${position}   ${producteditPositionnew}")
            OfferNamespinner.setText(offeredit.offerName)
            categorywisespinner.setTextColor(Color.BLACK)
            categorywisespinner.setText(offeredit.prodCatName ?: "")
            // This second call overwrites the one above, falling back to the raw prodCat when
            // prodCatName is null.
            categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
            ToQty.setText(offeredit.toQty.toInt().toString())
            FromQty.setText(offeredit.fromQty.toInt().toString())
            // The category is locked while a product row is edited, so the product stays under its
            // original category.
            categorywisespinner.isEnabled = false
            categorywisespinner.isFocusable = false
            categorywisespinner.isClickable = false
            parentcategorywisespinner.isEnabled = false
            selecteditemOfferName=offeredit.offerId.toString()
            selecteditemcategoryName=offeredit.prodCat.toString()
            selecteditemproductNamenew=offeredit.prodName.toString()
            uniquidpro=offeredit.uniqueId?.toInt() ?:0
            proId=offeredit.prodId?.toString() ?:""
            prosize=offeredit.size?.toInt() ?:0
            prouom=offeredit.uom?.toInt() ?:0
            var offerIdRemove = offeredit.offerId.toString()
            var produtId = offeredit.prodId
            // Unlike the category key, prodId is used as it stands with no ".0" stripping, so it
            // must match how keys are added to uniqueIdentifierSetProduct.
            removeIDproductGet = "$offerIdRemove-$produtId"
            Log.d("productId", "setupRecyclerView: $removeIDproductGet")
            // As with categories, the edited product's key leaves uniqueIdentifierSetProduct, so
            // it can be saved again without counting as a duplicate.
            uniqueIdentifierSetProduct.remove(removeIDproductGet)
            getOfferMainSearchDropDown()
        })
        ProductwiseGet.adapter = OfferAdapterProdWisenew

    }

    /**
     * Shows msg for a short time as a styled Snackbar at the top of the screen.
     */
    private fun showAlert(msg:String)
    {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val dataAlreadyExists = msg


        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)

        // Place the snackbar at the top centre with side margins
        val snackbarView = snackbar.view
        // This cast holds only while the content view's parent lays the Snackbar out in a
        // FrameLayout; another parent type throws here.
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 50
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.leftMargin = 10 // Add left margin
        layoutParams.rightMargin = 10 // Add right margin
        snackbarView.layoutParams = layoutParams
        // Change the background drawable
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)


// Change the message text color
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen)) // Set the message text color to green
        // Add an icon tinted red
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Fails with a null pointer error if the remove drawable cannot be loaded.
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        textView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._20dp) // Padding between icon and text


        snackbar.show()
    }

}
