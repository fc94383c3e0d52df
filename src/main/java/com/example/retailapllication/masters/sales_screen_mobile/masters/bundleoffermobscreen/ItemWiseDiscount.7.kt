package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// This file holds one part of the ItemWiseDiscount activity. It covers the setup of the
// three offer recycler views (all products, category-wise and product-wise), their
// adapters and the click handlers that fill the form fields for editing or removing rows.
// Members used here but declared in other parts of the class:
//   private fun getOfferMainSearchDropDown()
//   private fun getCategoryItemsData()
class ItemWiseDiscount : AppCompatActivity() {

    lateinit var offerNamespinner: AutoCompleteTextView
    lateinit var parentoffername: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText

    private lateinit var offerAdapter: OfferAdapterSales

    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales
    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0

    /**
     * Item type defaults to "A"; it is only logged here.
     */
    private var itemType: String = "A" // Default value

    var selectedCat: String = ""


    private var editCheckallproduct: String = "N"
    private var editPosition: Int? = null
    private var oldUniqueIdentifier: String? = null  // Store the original unique identifier
    private var oldUniqueIdproduct: String? = null
    private var producteditPosition: Int? = null
    var selecteditemOfferName=""
    var selecteditemcategoryName=""
    private var selecteditemproductName=""
    private var selectedcancelAvl=""
    private var selectedprodId=""
    private val uniqueIdAllProducts = HashSet<String>()
    private val uniqueIdentifierSet = HashSet<String>()
    private val uniqueIdentifierSetProduct = HashSet<String>()
    private var categoryIdRemove=""
    private var prodCatFormatted=""

    private var editcheck: String = "N"
    lateinit var parentcategorywisespinner: TextInputLayout
    private val templateAdd: HashMap<String, ItemWiseTemplate> = HashMap()
    private var productGet:String="N"
    private val templateProduct: HashMap<String, ItemWiseTemplate> = HashMap()

    private fun setupRecyclerView() {


        // Setup RecyclerView
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        // The all-products delete keys uniqueIdAllProducts by offerId alone, unlike the category
        // and product lists, which key by offerId plus a second id; a key built differently here
        // would leave a stale entry and block re-adding that offer.
        offerAdapter = OfferAdapterSales(mutableListOf(), startingPosition,
            deleteAction = { item1 ->
                offerAdapter.removeItem(item1)
                val removeID = item1.offerId.toString()

                Log.d("removeID", "setupRecyclerView: $removeID")
                uniqueIdAllProducts.remove(removeID)
            },editAction = { item2,pos ->

                val pos1 = pos as Int
                editCheckallproduct="Normal"

                offerNamespinner.setText(item2.offerName)
                offerNamespinner.setTextColor(Color.BLACK)
                minpurchase.setText(item2.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(item2.minQty?.toString() ?: "")
                offerNamespinner.isEnabled=false
                offerNamespinner.isFocusable=false
                offerNamespinner.isClickable=false
                parentoffername.isEnabled=false

                selecteditemOfferName=item2.offerId.toString()
                getOfferMainSearchDropDown()


            }

        )

        // Each adapter is attached only after it is fully built, because its lambdas refer to the
        // lateinit adapter itself for removeItem.
        recyclerViewAllProducts.adapter = offerAdapter

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        // Editing a category row locks nothing in the form, unlike the other two edit handlers, so
        // offer and category stay selectable.
        offerAdapterCatWise = OfferAdapterCategoryWiseSales(mutableListOf(), startingPositionCat,
            deleteAction = { item ->
                offerAdapterCatWise.removeItem(item)
                categoryIdRemove=item.offerId.toString()
                prodCatFormatted = item.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")

                 Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAdd.size}")

                val removeID = "${categoryIdRemove}-${prodCatFormatted}"

                Log.d("catremoveId", "setupRecyclerView: $removeID")
                uniqueIdentifierSet.remove(removeID)
                if (templateAdd.containsKey(removeID)) {
                    // Removing from both uniqueIdentifierSet and templateAdd keeps them in step;
                    // if only the set were cleared, the template would still be held for this
                    // category.
                    templateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAdd.size}")
                }
            },editAction = { item,pos ->

                // The adapter passes the row position as Int
                val pos1 = pos as Int
                val prodCatedit = item.prodCat.toString().replace(".0", "")
                // Set up editing process
                editcheck = "Y"
                oldUniqueIdentifier = "${item.offerId}-${prodCatedit}"  // Save unique ID for removal
                editPosition = pos1  // Keep track of the position

                // Populate spinners and other views with existing data for editing
                minpurchase.setText(item.minpurchase?.toInt()?.toString() ?: "")  // Handle nullability
                minimumqty.setText(item.minquantity?.toString() ?: "")  // Handle nullability
                offerNamespinner.setText(item.offerName)  // Populate offer name

                val categoryName = item.prodCatName ?: item.prodCat?.toString() ?: ""
                categorywisespinner.setText(categoryName)  // Set spinner text to the category name

                // Store selected offer and category names
                selecteditemcategoryName = item.prodCat.toString()
                selecteditemOfferName = item.offerId.toString()

                // Refresh or fetch updated data for dropdowns
                getOfferMainSearchDropDown()  // Update offer dropdown
                getCategoryItemsData()  // Update category dropdown

            }
        )

        recyclerViewCategoryWise.adapter = offerAdapterCatWise

        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        // Product keys use prodId as is, with no ".0" stripping, so they must be built the same
        // way wherever templateProduct is filled.
        offerAdapterProdWise = OfferAdapterProductWiseSales(mutableListOf(), startingPositionproduct,
            deleteAction = { item3 ->

                offerAdapterProdWise.removeItem(item3)
                Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                val offerId=item3.offerId
                val prodId=item3.prodId
                val removeID = "${offerId}-${prodId}"


                Log.d("productId", "setupRecyclerView: $removeID")
                uniqueIdentifierSetProduct.remove(removeID)
                if (templateProduct.containsKey(removeID)) {
                    // Clearing both the identifier set and templateProduct keeps them consistent
                    // after a row is deleted.
                    templateProduct.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                }

            },editAction = { item4,pos ->
                val pos1 = pos as Int
                // Set up editing process
                productGet="Y"
                val offerId=item4.offerId
                val prodId=item4.prodId
                oldUniqueIdproduct = "${offerId}-${prodId}" // Use the unchanged identifier
                producteditPosition = pos1
                Log.d("positionnewd", "setupRecyclerViewnew: $pos1   $producteditPosition")
                offerNamespinner.setText(item4.offerName)
                productSpinner.setText(item4.productnames)
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)

                var categoryName = item4.prodCatName ?: item4.prodCat?.toString() ?: ""

                categorywisespinner.setText(categoryName)
                minpurchase.setText(item4.minpurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(item4.minquantity?.toString() ?: "")

                parentproduspinner.visibility= View.VISIBLE
                productSpinner.isFocusable=false
                productSpinner.isEnabled=false
                productSpinner.isClickable=false
                categorywisespinner.isEnabled=false
                categorywisespinner.isFocusable=false
                categorywisespinner.isClickable=false
                parentcategorywisespinner.isEnabled=false
                parentproduspinner.isEnabled=false
                selecteditemOfferName=item4.offerId.toString()
                selecteditemcategoryName=item4.prodCat.toString()  //---selecting category
                selecteditemproductName=item4.productnames   // --- selecting productNAME
                selectedcancelAvl=item4.cancelAvailable
                selectedprodId=item4.prodId  //---selecting product


                getOfferMainSearchDropDown()
            }
        )

        recyclerViewProductWise.adapter = offerAdapterProdWise

        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $itemType and selectedCat: $selectedCat")
    }



}
