package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.graphics.Color
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuantityWiseDiscount : AppCompatActivity() {

    var selectedCat = ""

    /**
     * Adapter position of the category row under edit, or null when no edit is in progress.
     */
    private var editPosition: Int? = null
    /**
     * Adapter position of the product row under edit, or null when none.
     */
    private var producteditPosition: Int? = null
    private var startingPosition = 0
    private var startingPositionCat = 0

    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var recyclerViewAllProducts : RecyclerView
    private lateinit var recyclerViewProductWise : RecyclerView
    private lateinit var recyclerViewCategoryWise : RecyclerView
    private lateinit var fromQty : TextInputEditText
    private lateinit var toQty : TextInputEditText
    lateinit var offerNamespinner : AutoCompleteTextView
    lateinit var categorywisespinner : AutoCompleteTextView
    lateinit var parentoffername : TextInputLayout
    lateinit var parentcategorywisespinner : TextInputLayout
    private lateinit var overallproductcheckbox : CheckBox
    private var startingPositionproduct = 0

    /**
     * Set to "Normal" once an all-products row is loaded for editing.
     */
    private var editCheckallproduct = "N"
    private var itemType = "A"
    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var selecteditemproductName: String? = ""
    private var selectedcancelAvl: String? = ""
    private var selectedprodId: String? = ""
    private var removeIDcatedit = ""
    private var removeIDproduct = ""

    /**
     * Keys of category-wise rows already listed, in the form "offerId-prodCat".
     */
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    /**
     * Keys of product-wise rows already listed, in the form "offerId-prodId".
     */
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    /**
     * Keys of all-products rows already listed, holding the offerId only.
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()

    private var categoryIdRemove = ""
    private var prodCatFormatted = ""
    /**
     * "Y" while a category row is being edited.
     */
    private var editcheck = "N"
    /**
     * "Y" while a product row is being edited.
     */
    private var productGet = "N"
    /**
     * Key of the category row under edit, taken before the form fields change so the old entry can
     * still be found.
     */
    private var oldUniqueIdentifier: String? = null
    /**
     * Key of the product row under edit, in the form "offerId-prodId".
     */
    private var oldUniqueIdproduct: String? = null

    /**
     * Category-wise templates by the same key as uniqueIdentifierSet. Delete keeps the two in
     * step.
     */
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * All-products rows by offerId, matching uniqueIdAllProducts.
     */
    private val templateAllPro: MutableMap<String, OfferMainRes> = HashMap()
    /**
     * Product-wise templates by the same key as uniqueIdentifierSetProduct.
     */
    private val templateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()

    // Builds the three lists (all products, category wise, product wise); their delete
    // handlers drop the row's key from the tracking sets and maps, their edit handlers
    // load the row back into the form.
    private fun setupRecyclerView() {
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        // All-products rows are keyed by offerId alone, so one offer can hold only one such row in
        // uniqueIdAllProducts and templateAllPro.
        offerAdapter = discountAdapterQty(
            items = ArrayList<OfferMainRes>(),
            startingPosition = startingPosition,
            onDeleteClick = { offerdelete ->
                offerAdapter.removeItem(offerdelete)

                val offerTransferId = offerdelete.offerId.toString()
                val removeID = offerTransferId

                Log.d("removeID", "setupRecyclerView: $removeID")

                uniqueIdAllProducts.remove(removeID)
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAllPro.size}")


                if (templateAllPro.containsKey(removeID)) {
                    // The map entry is removed only when present, so deleting a row never added to
                    // the map leaves the map as it was.
                    templateAllPro.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAllPro.size}")
                }



            },
            onEditClick = { offeredit, position ->
                editCheckallproduct = "Normal"
                offerNamespinner.setText(offeredit.offerName)
                offerNamespinner.setTextColor(Color.BLACK)

                offeredit.fromqty?.toInt()?.let { fromQty.setText(it.toString()) } ?: fromQty.setText("")
                offeredit.toqty?.toInt()?.let { toQty.setText(it.toString()) } ?: toQty.setText("")

                offerNamespinner.isEnabled = false
                offerNamespinner.isFocusable = false
                offerNamespinner.isClickable = false
                parentoffername.isEnabled = false

                selecteditemOfferName = offeredit.offerId.toString()

                getOfferMainSearchDropDown()
            }
        )
        // The adapter starts empty. Rows arrive later through offerAdapter.
        recyclerViewAllProducts.adapter = offerAdapter


        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        // Category rows are keyed "offerId-prodCat", with ".0" stripped from prodCat so a Double
        // category such as 12.0 under offer 5 gives "5-12". Delete and edit must build the key the
        // same way or removal finds nothing.
        offerAdapterCatWise = discountAdapterCategoryWiseQty(
            items = ArrayList<ItemWiseTemplate>(),
            startingPosition = startingPositionCat,
            onDeleteClick = { offerdelete ->
                offerAdapterCatWise.removeItem(offerdelete)

                categoryIdRemove = offerdelete.offerId.toString()
                prodCatFormatted = offerdelete.prodCat.toString().replace(".0", "")

                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAdd.size}")

                val removeID = "$categoryIdRemove-$prodCatFormatted"

                Log.d("catremoveId", "setupRecyclerView: $removeID")

                uniqueIdentifierSet.remove(removeID)

                if (templateAdd.containsKey(removeID)) {
                    // Only rows that reached templateAdd are removed. The set entry above is
                    // dropped regardless.
                    templateAdd.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAdd.size}")
                }

            },
            onEditClick = { offeredit, position ->

                val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                editcheck = "Y"
                oldUniqueIdentifier = "${offeredit.offerId}-$prodCatedit"

                editPosition = position

                toQty.setText(offeredit.toqty.toInt().toString())
                fromQty.setText(offeredit.fromQty.toInt().toString())

                offerNamespinner.setText(offeredit.offerName)

                val textToSet = offeredit.prodCatName
                    ?: offeredit.prodCat?.toString()
                    ?: ""

                categorywisespinner.setText(textToSet)
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemOfferName = offeredit.offerId.toString()

                val categoryIdRemove = offeredit.offerId.toString()
                val prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")

                 removeIDcatedit = "$categoryIdRemove-$prodCatFormatted"

                Log.d("catremoveId", "setupRecyclerView: $removeIDcatedit")
                uniqueIdentifierSet.remove(removeIDcatedit)


                getOfferMainSearchDropDown()
                getCategoryItemsData()
            }
        )
        // The offer and category dropdowns are refreshed on edit, so the category list must be
        // attached before any edit click.
        recyclerViewCategoryWise.adapter = offerAdapterCatWise


        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        // Product rows are keyed "offerId-prodId". The edit handler removes that key from
        // uniqueIdentifierSetProduct so the row being edited is not rejected as a duplicate of
        // itself when saved again.
        offerAdapterProdWise = discountAdapterProductWiseQty(
            items = ArrayList<ItemWiseTemplate>(),
            startingPosition = startingPositionproduct,
            overallproductcheckbox = overallproductcheckbox,
            onDeleteClick = { offerdelete ->
                offerAdapterProdWise.removeItem(offerdelete)

                Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                val offerId = offerdelete.offerId
                val prodId = offerdelete.prodId

                val removeID = "$offerId-$prodId"

                Log.d("productId", "setupRecyclerView: $removeID")
                uniqueIdentifierSetProduct.remove(removeID)

                if (templateProduct.containsKey(removeID)) {
                    // Same guard as the other lists: removal is a no-op when the key was never
                    // stored.
                    templateProduct.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${templateProduct.size}")

                }
            },
            onEditClick = { offeredit, position ->
                productGet = "Y"
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId

                oldUniqueIdproduct = "$offerId-$prodId"

                producteditPosition = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")
                offerNamespinner.setText(offeredit.offerName)
                categorywisespinner.setTextColor(Color.BLACK)


                toQty.setText(offeredit.toqty.toInt().toString())
                fromQty.setText(offeredit.fromQty.toInt().toString())

                val textToSet = offeredit.prodCatName
                    ?: offeredit.prodCat?.toString()
                    ?: ""

                categorywisespinner.setText(textToSet)
                categorywisespinner.isEnabled = false
                categorywisespinner.isFocusable = false
                categorywisespinner.isClickable = false
                parentcategorywisespinner.isEnabled = false

                selecteditemOfferName = offeredit.offerId.toString()
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemproductName = offeredit.productnames
                selectedcancelAvl = offeredit.cancelAvailable
                selectedprodId = offeredit.prodId

                val offerId1 = offeredit.offerId
                val prodId1 = offeredit.prodId
                 removeIDproduct = "$offerId1-$prodId1"

                Log.d("productId", "setupRecyclerView: $removeIDproduct")
                uniqueIdentifierSetProduct.remove(removeIDproduct)

                getOfferMainSearchDropDown()
            }
        )
        // This adapter also receives overallproductcheckbox, so the checkbox must be initialised
        // before setupRecyclerView runs.
        recyclerViewProductWise.adapter = offerAdapterProdWise

        Log.d(
            "RecyclerViewSetup",
            "RecyclerView setup with itemType: $itemType and selectedCat: $selectedCat"
        )
    }


}
