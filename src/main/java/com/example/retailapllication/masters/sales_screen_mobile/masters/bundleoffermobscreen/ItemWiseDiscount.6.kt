package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ItemWiseDiscount : AppCompatActivity() {

    lateinit var parentoffername: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout

    private lateinit var allProductgetRec: RecyclerView
    private lateinit var categorywiseGet: RecyclerView
    private lateinit var productwiseGet: RecyclerView

    private lateinit var offerAdapternew: OfferAdapternewsales
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales

    private var productGet: String = "N"


    private var oldUniqueIdproductGet: String? = null
    private var oldUniqueIdentifierGet: String? = null
    private var producteditPositionnew: Int? = null
    private var editCheckallproduct: String = "N"
    private var editPositionnew: Int? = null
    var selecteditemOfferName: String = ""
    var selecteditemcategoryName: String = ""
    private var selecteditemproductNamenew: String = ""
    private var proId: String = ""
    private var prosize: Int =0
    private var prouom:Int=0
    private var prominqty: String = ""
    private var prominpurchase: String = ""
    private var uniquidpro:Int=0


    lateinit var offerNamespinner: AutoCompleteTextView
    private lateinit var productSpinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var minimumqty: TextInputEditText
    private lateinit var minpurchase: TextInputEditText

    private var editcheck: String = "N"

    /**
     * Each of the three lists starts empty with its own adapter; the edit callbacks fill the
     * shared form fields and then reload the offer dropdown.
     */
    private fun setupRecyclerViewnew() {
        // List of offers; editing one locks the offer name field
        allProductgetRec.layoutManager = LinearLayoutManager(this)
        offerAdapternew = OfferAdapternewsales(
            mutableListOf(),
            onDeleteClick = { offer ->
                offerAdapternew.removeItem(offer)
            },
            onEditClick = { offeredit, position: Int ->
                editCheckallproduct = "API"
                offerNamespinner.setText(offeredit.offerName)
                offerNamespinner.setTextColor(Color.BLACK)
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                offerNamespinner.isEnabled = false
                offerNamespinner.isFocusable = false
                offerNamespinner.isClickable = false
                parentoffername.isEnabled = false

                selecteditemOfferName = offeredit.offerId.toString()
                getOfferMainSearchDropDown()
            }
        )
        allProductgetRec.adapter = offerAdapternew

        // Category-wise offer list
        categorywiseGet.layoutManager = LinearLayoutManager(this)
        offerAdapterCatWisenew =
            OfferAdapterCategoryWiseNewSales(
                mutableListOf(),
                onEditClick = { offeredit, position: Int ->
                    val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                    editcheck = "CatY"
                    oldUniqueIdentifierGet =
                        offeredit.offerId.toString() + "-" + prodCatedit
                    editPositionnew = position
                    Log.d(
                        "positionnewd",
                        "setupRecyclerViewnew: " + position + "   " + oldUniqueIdentifierGet
                    )
                    offerNamespinner.setText(offeredit.offerName)
                    categorywisespinner.setText(
                        (offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "").toString()
                    )
                    selecteditemcategoryName = offeredit.prodCat.toString()
                    selecteditemOfferName = offeredit.offerId.toString()
                    minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                    minimumqty.setText(offeredit.minQty?.toString() ?: "")

                    getOfferMainSearchDropDown()
                    getCategoryItemsData()
                }
            )
        categorywiseGet.adapter = offerAdapterCatWisenew

        // Product-wise offer list; editing one locks the category and product fields
        productwiseGet.layoutManager = LinearLayoutManager(this)
        offerAdapterProdWisenew =
            OfferAdapterProductWiseNewSales(
                mutableListOf(),
                onEditClick = { offeredit, position: Int ->
                    productGet = "ProY"
                    oldUniqueIdproductGet =
                        offeredit.offerId.toString() + "-" + offeredit.prodId
                    producteditPositionnew = position

                    Log.d(
                        "positionnewd",
                        "setupRecyclerViewnew: " + position + "   " + producteditPositionnew
                    )
                    offerNamespinner.setText(offeredit.offerName)
                    productSpinner.setText(offeredit.prodName.toString())
                    productSpinner.setTextColor(Color.BLACK)
                    categorywisespinner.setTextColor(Color.BLACK)
                    categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "").toString())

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
                    uniquidpro = offeredit.uniqueId ?: 0
                    proId = offeredit.prodId?.toString() ?: ""
                    prosize = offeredit.size ?: 0
                    prouom = offeredit.uom ?: 0
                    prominqty = offeredit.minQty?.toString() ?: ""
                    prominpurchase = offeredit.minPurchase?.toString() ?: ""
                    getOfferMainSearchDropDown()
                }
            )

        productwiseGet.adapter = offerAdapterProdWisenew
    }


}
