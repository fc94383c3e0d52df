package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Screen for item-wise offers: one list of offers that cover all products, one of category-wise
 * offers and one of product-wise offers. Each list's edit action loads the row back into the
 * shared offer, category, product and threshold inputs.
 */
class ItemWiseOfferMain : AppCompatActivity() {


    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    private lateinit var offerAdapternew: OfferAdapternew
    lateinit var OfferNamespinner : AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    lateinit var parentoffername : TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner : TextInputLayout

    private lateinit var minimumqty : TextInputEditText
    private lateinit var minpurchase : TextInputEditText

    private lateinit var productSpinner: AutoCompleteTextView

    /**
     * Adapter position of the category-wise row being edited. It stays null until that row's edit
     * action runs.
     */
    private var editPositionnew: Int? = null


    private var producteditPositionnew: Int? = null
    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var selecteditemproductNamenew = ""
    /**
     * "N" until an all-products row is edited, then "API". The other edit flags use "CatY" and
     * "ProY", so each list has its own marker value.
     */
    private var editCheckallproduct = "N"

    private lateinit var AllProductgetRec: RecyclerView
    private lateinit var CategorywiseGet: RecyclerView
    private lateinit var ProductwiseGet: RecyclerView




    private var proId= ""
    private var prominqty = ""
    private var prominpurchase = ""
    private var uniquidpro = 0
    private var prosize = 0
    private var prouom = 0





    private var editcheck = "N"

    private var productGet = "N"


    /**
     * Set only by the product-wise edit action as "offerId-prodId". Reading it before any product
     * row is edited throws UninitializedPropertyAccessException.
     */
    private lateinit var oldUniqueIdproductGet: String
    /**
     * Set only by the category-wise edit action as "offerId-prodCat", with any ".0" removed from
     * the category.
     */
    private lateinit var oldUniqueIdentifierGet: String
    private var UserTypeName = ""
    private var Configname = ""
    private  var Updateaccess = ""
    private var Deleteaccess = ""






    /**
     * The three adapters start empty. The access strings are passed in their current values when
     * this runs, so it must be called after they are loaded, and after the views are bound.
     */
    private fun setupRecyclerViewnew() {


        AllProductgetRec.layoutManager = LinearLayoutManager(this)
        // The delete action removes the row from the adapter's list only. The edit action locks
        // the offer field so that only the thresholds can change.
        offerAdapternew = OfferAdapternew(
            arrayListOf(),
            UserTypeName,
            Configname,
            Updateaccess,
            Deleteaccess,
            onDeleteClick = { offer ->
                offerAdapternew.removeItem(offer)
            },
            onEditClick = { offeredit, position ->
                editCheckallproduct = "API"
                OfferNamespinner.setText(offeredit.offerName)
                OfferNamespinner.setTextColor(Color.BLACK)
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                OfferNamespinner.isEnabled = false
                OfferNamespinner.isFocusable = false
                OfferNamespinner.isClickable = false
                parentoffername.isEnabled = false
                selecteditemOfferName = offeredit.offerId.toString()
                getOfferMainSearchDropDown()
            }
        )

        AllProductgetRec.adapter = offerAdapternew
        CategorywiseGet.layoutManager = LinearLayoutManager(this)

        // prodCat is converted to text with ".0" removed, so a numeric category such as 12.0 gives
        // key "5-12" for offer 5, not "5-12.0". The selected category keeps the raw text. Category
        // items are fetched again after the offer dropdown.
        OfferAdapterCatWisenew = OfferAdapterCategoryWiseNew(
            arrayListOf(),
            onEditClick = { offeredit, position ->
                val prodCatedit = offeredit.prodCat.toString().replace(".0","")
                editcheck = "CatY"
                oldUniqueIdentifierGet = offeredit.offerId.toString()+"-"+prodCatedit
                editPositionnew = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position" +"   "+oldUniqueIdentifierGet )
                OfferNamespinner.setText(offeredit.offerName)
                categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString().orEmpty()).toString())
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemOfferName = offeredit.offerId.toString()
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                getOfferMainSearchDropDown()
                GetCategoryItemsData()

            }
        )

        CategorywiseGet.adapter = OfferAdapterCatWisenew
        ProductwiseGet.layoutManager = LinearLayoutManager(this)

        // Editing a product row locks both category and product so that only the thresholds can
        // change. uniqueId, size and uom fall back to 0 when null, and prodId, minQty and
        // minPurchase fall back to "".
        OfferAdapterProdWisenew = OfferAdapterProductWiseNew(
            arrayListOf(),
            onEditClick = { offeredit, position ->
                productGet = "ProY"
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId
                oldUniqueIdproductGet = offerId.toString()+"-"+prodId
                producteditPositionnew = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position" +"   "+producteditPositionnew )
                OfferNamespinner.setText(offeredit.offerName)
                productSpinner.setText(offeredit.prodName.toString())
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)
                categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString().orEmpty()).toString())
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                parentproduspinner.visibility = View.VISIBLE
                productSpinner.isFocusable = false
                productSpinner.isEnabled = false
                productSpinner.isClickable = false
                categorywisespinner.isEnabled = false
                categorywisespinner.isFocusable = false
                categorywisespinner.isClickable = false
                parentcategorywisespinner.isEnabled = false
                parentproduspinner.isEnabled = false
                selecteditemOfferName = offeredit.offerId.toString()
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemproductNamenew = offeredit.prodName.toString()
                uniquidpro = offeredit.uniqueId?.toInt() ?: 0
                proId = offeredit.prodId?.toString().orEmpty()
                prosize = offeredit.size?.toInt() ?: 0
                prouom = offeredit.uom?.toInt() ?: 0
                prominqty = offeredit.minQty?.toString().orEmpty()
                prominpurchase = offeredit.minPurchase?.toString().orEmpty()
                getOfferMainSearchDropDown()




            }
        )
        ProductwiseGet.adapter = OfferAdapterProdWisenew
    }

}
