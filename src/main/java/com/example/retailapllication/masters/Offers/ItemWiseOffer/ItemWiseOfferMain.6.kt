package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.ItemWiseTemplate
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ItemWiseOfferMain : AppCompatActivity() {
    private lateinit var recyclerViewAllProducts: androidx.recyclerview.widget.RecyclerView
    private lateinit var recyclerViewCategoryWise: androidx.recyclerview.widget.RecyclerView
    private lateinit var recyclerViewProductWise: androidx.recyclerview.widget.RecyclerView
    private lateinit var offerAdapter: OfferAdapter
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWise
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWise
    //int
    private var startingPosition:Int = 0
    private var startingPositionCat:Int = 0
    private var startingPositionproduct:Int = 0
    private var editPosition   :Int? = null
    private var producteditPosition   :Int? = null
    //String
    private var ItemType = "A"
    var selectedCat = ""
    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    private var selectedprodId= ""
    private var editCheckallproduct = "N"
    private var oldUniqueIdproduct: String? = null
    private var oldUniqueIdentifier: String? = null
    private val uniqueIdAllProducts = HashSet<String>()
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private var categoryIdRemove : String =""
    private var prodCatFormatted : String =""
    private var editcheck: String = "N"

    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()


    private var productGet = "N"
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()

    //TextInputLayout
    lateinit var  parentoffername: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var  parentproduspinner: TextInputLayout


    //AutoCompleteTextView
    lateinit var  OfferNamespinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var  productSpinner: AutoCompleteTextView

    //CheckBox
    private lateinit var overallproductcheckbox: CheckBox

    //TextInputEditText
    private lateinit var  minimumqty: TextInputEditText
    private lateinit var minpurchase: TextInputEditText

    //access
    private var UserTypeName = ""
    private var Configname = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""

    // Builds the three recycler views (all products, category-wise, product-wise) with their
    // adapters and the callbacks that remove an entry or load it into the form for editing.
    private fun setupRecyclerView() {
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        offerAdapter = OfferAdapter(
            mutableListOf(),
            editItemPosition = startingPosition,
            UserTypeName, // Pass user type here
            Configname,
            Updateaccess,
            Deleteaccess,
            onDelete = { offerRes ->
                // Remove item from adapter and unique ID set
                offerAdapter.removeItem(offerRes)
                val removeID = offerRes.offerId.toString()
                Log.d("removeID", "setupRecyclerView: $removeID")

                uniqueIdAllProducts.remove(removeID)

            },  onEdit = { offerRes, position ->
                // Handle edit logic
                editCheckallproduct = "Normal"
                OfferNamespinner.setText(offerRes.offerName)
                OfferNamespinner.setTextColor(Color.BLACK)

                val priceInt = offerRes.minPurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = offerRes.minQty?.toString() ?: ""
                minimumqty.setText(minCnt)
                OfferNamespinner.apply {
                    isEnabled = false
                    isFocusable = false
                    isClickable = false

                }
                parentoffername.apply {
                    isEnabled = false
                }
                selecteditemOfferName = offerRes.offerId.toString()
                getOfferMainSearchDropDown()
            }
        )
        recyclerViewAllProducts.adapter = offerAdapter

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        OfferAdapterCatWise = OfferAdapterCategoryWise(
            mutableListOf(),
            editItemPosition = startingPositionCat,
            onDelete = { TemplateCatRes ->
                // Remove item from adapter and unique ID set
               OfferAdapterCatWise.removeItem(TemplateCatRes)
                categoryIdRemove = TemplateCatRes.offerId.toString()
                prodCatFormatted = TemplateCatRes.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAdd.size}")

                val removeID = "$categoryIdRemove-$prodCatFormatted"
                Log.d("catremoveId", "setupRecyclerView: $removeID")
                uniqueIdentifierSet.remove(removeID)
                // Remove the entry from TemplateAdd map if it exists
                if (TemplateAdd.containsKey(removeID)) {
                    TemplateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAdd.size}")

                }

            },  onEdit = { TemplateCatRes, position ->
                val prodCatedit = TemplateCatRes.prodCat.toString().replace(".0", "")
                editcheck = "Y"
                oldUniqueIdentifier = TemplateCatRes.offerId.toString() + "-" + prodCatedit
                editPosition = position


                val priceInt = TemplateCatRes.minpurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = TemplateCatRes.minquantity?.toString() ?: ""
                minimumqty.setText(minCnt)
                OfferNamespinner.setText(TemplateCatRes.offerName)
                categorywisespinner.setText(TemplateCatRes.prodCatName?:TemplateCatRes.prodCat?.toString() ?: "")


                selecteditemcategoryName = TemplateCatRes.prodCat.toString()
                selecteditemOfferName = TemplateCatRes.offerId.toString()

                getOfferMainSearchDropDown()
                // Call the GetCategoryItemsData function
                GetCategoryItemsData()


            }
        )
        recyclerViewCategoryWise.adapter = OfferAdapterCatWise

        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        OfferAdapterProdWise = OfferAdapterProductWise(
            mutableListOf(),
            editItemPosition = startingPositionproduct,
            overallproductcheckbox,
            onDelete = { TemplateProdRes ->
                // Remove item from adapter and unique ID set
              OfferAdapterProdWise.removeItem(TemplateProdRes)
                Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                val removeID = "${TemplateProdRes.offerId}-${TemplateProdRes.prodId}"
                Log.d("productId", "setupRecyclerView: $removeID")

                // Remove from uniqueIdentifierSetProduct (HashSet)
                uniqueIdentifierSetProduct.remove(removeID)

                // Remove from TemplateProduct (MutableMap) if it exists
                if (TemplateProduct.containsKey(removeID)) {
                    TemplateProduct.remove(removeID)
                    // Logs go to logcat only and do not affect removal.
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")

                }

            },
            onEdit = { TemplateProdRes, position ->

                productGet = "Y"

                oldUniqueIdproduct = "${TemplateProdRes.offerId}-${TemplateProdRes.prodId}"
                producteditPosition = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")

                OfferNamespinner.setText(TemplateProdRes.offerName)
                productSpinner.setText(TemplateProdRes.productnames)
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)
                categorywisespinner.setText(TemplateProdRes.prodCatName ?: TemplateProdRes.prodCat?.toString() ?: "")

                val priceInt = TemplateProdRes.minpurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = TemplateProdRes.minquantity?.toString() ?: ""
                minimumqty.setText(minCnt)

                parentproduspinner.visibility = View.VISIBLE
                productSpinner.isFocusable = false
                productSpinner.isEnabled = false
                productSpinner.isClickable = false

                categorywisespinner.isEnabled = false
                categorywisespinner.isFocusable = false
                categorywisespinner.isClickable = false

                parentcategorywisespinner.isEnabled = false
                parentproduspinner.isEnabled = false

                selecteditemOfferName = TemplateProdRes.offerId.toString()
                selecteditemcategoryName = TemplateProdRes.prodCat.toString()
                selecteditemproductName = TemplateProdRes.productnames
                selectedcancelAvl = TemplateProdRes.cancelAvailable
                selectedprodId = TemplateProdRes.prodId

                getOfferMainSearchDropDown()
            }
        )
        recyclerViewProductWise.adapter = OfferAdapterProdWise
        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $ItemType and selectedCat: $selectedCat")

    }

}
