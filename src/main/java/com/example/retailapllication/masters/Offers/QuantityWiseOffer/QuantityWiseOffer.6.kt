package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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

class QuantityWiseOffer : AppCompatActivity() {
    // UI Components
    private lateinit var   offerAdapter: OfferAdapterQty
    internal lateinit var   OfferNamespinner: AutoCompleteTextView
    private lateinit var ToQty: TextInputEditText
    private lateinit var FromQty: TextInputEditText
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var  OfferAdapterCatWise: OfferAdapterCategoryWiseQty
    private lateinit var   recyclerViewCategoryWise: RecyclerView
    private lateinit var   OfferAdapterProdWise:  OfferAdapterProductWiseQty
    private lateinit var   recyclerViewProductWise: RecyclerView
    private lateinit var overallproductcheckbox:  CheckBox


    private var startingPosition: Int = 0  // Set default starting position
    private var startingPositionCat = 0  // Set default starting position
    private var startingPositionproduct = 0  // Set default starting position



    //////////////////Regular Data
    private var ItemType = "A"

    var selectedCat = ""  // To store the selected category
    internal lateinit var categorywisespinner: AutoCompleteTextView
    internal lateinit var parentoffername: TextInputLayout
    internal lateinit var  parentcategorywisespinner: TextInputLayout

    //////////////Global VAriable/////////////////////

    var selecteditemOfferName= ""
    var selecteditemcategoryName= ""
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    private var selectedprodId = ""

    private var removeIDcatedit = ""
    private var removeIDproduct = ""


    private val uniqueIdAllProducts: MutableSet<String> = HashSet()

    //Global Varaible for Category
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private var editPosition: Int? = null
    private var oldUniqueIdentifier: String? = null

    //Global Varaible for Product
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private var producteditPosition: Int? = null
    private var oldUniqueIdproduct: String? = null



    private var categoryIdRemove = ""  // Initialize with an empty string
    private var prodCatFormatted = ""  // Initialize with an empty string
    private  var editcheck = "N"

    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateAllPro: MutableMap<String, OfferMainRes> = HashMap()
    private var editCheckallproduct = "N"
    private var productGet = "N"
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private var UserTypeName = ""
    private var Configname = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""


    //////////////Global VAriable/////////////////////

    // Creates the adapters of the offer, category-wise and product-wise lists and wires their remove and edit callbacks
    private fun setupRecyclerView() {




        // Setup RecyclerView and adapter
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)

        // Initialize the adapter with all necessary arguments
        offerAdapter = OfferAdapterQty(
            mutableListOf(), // Initialize with an empty list
            startingPosition,
            UserTypeName, // Pass user type name
            Configname, // Pass configuration name
            Updateaccess, // Pass update access
            Deleteaccess,   // Pass delete access
            { offer ->

                // Handle remove action
                offerAdapter.removeItem(offer) // Remove the item
                // Get the ID from the offerId of the deleted item
                val removeID = offer.offerId.toString()
                // The key is the offer id alone here, while the category list keys on
                // offerId-prodCat and the product list on offerId-prodId.
                Log.d("removeID", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdAllProducts
                uniqueIdAllProducts.remove(removeID)

                // Log the current size of the map for debugging purposes
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAllPro.size}")

                // Check if the map contains the removeID and remove it
                if (TemplateAllPro.containsKey(removeID)) {
                    // uniqueIdAllProducts and TemplateAllPro are cleared together so the set of
                    // taken ids and the map of pending rows stay in step.
                    TemplateAllPro.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAllPro.size}")
                }

            },
            { offeredit, position ->  // Pass the edit action callback

                editCheckallproduct = "Normal"

                OfferNamespinner.setText(offeredit.offerName)

                OfferNamespinner.setTextColor(Color.BLACK)

                // Null quantities leave the field empty. Otherwise the fraction is dropped, so 7.0
                // shows as "7".
                FromQty.setText(offeredit.fromqty?.toInt()?.toString() ?: "")
                ToQty.setText(offeredit.toqty?.toInt()?.toString() ?: "")

                // The offer name is locked while editing, because the offer id is the map key.
                // Changing it would orphan the stored entry.
                OfferNamespinner.setEnabled(false)
                OfferNamespinner.setFocusable(false)
                OfferNamespinner.setClickable(false)

                parentoffername.setEnabled(false)


                // Despite its name, this holds the offer id, not the display name.
                selecteditemOfferName= offeredit.offerId.toString()

                getOfferMainSearchDropDown()

            }
        )

        recyclerViewAllProducts.adapter = offerAdapter


        /////CATEGORYWISE/////

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)

        // The remove and edit lambdas use OfferAdapterCatWise before this assignment finishes.
        // That works only because the callbacks run on user taps, after the adapter is set.
        OfferAdapterCatWise = OfferAdapterCategoryWiseQty(
            mutableListOf(),
            startingPositionCat,

            { offerdelete ->
                // Handle remove action
                OfferAdapterCatWise.removeItem(offerdelete)
                categoryIdRemove = offerdelete.offerId.toString()
                // prodCat is turned into text and ".0" is cut out, so a category stored as 12.0
                // becomes "12" and the key reads like "5-12". The add side must build the key the
                // same way, or the remove below finds nothing.
                prodCatFormatted = offerdelete.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")

                // Log the current size of the map for debugging purposes
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAdd.size}")

                // Combine the categoryId and prodCat to form the unique key
                val removeID = "$categoryIdRemove-$prodCatFormatted"
                // This must match the key format used when rows were put into uniqueIdentifierSet
                // and TemplateAdd. With offerId 5 and prodCat 12.0 it is "5-12".
                Log.d("catremoveId", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdentifierSet
                uniqueIdentifierSet.remove(removeID)

                // Check if the map contains the removeID and remove it
                if (TemplateAdd.containsKey(removeID)) {
                    TemplateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAdd.size}")

                }

            },


            { offeredit, position ->  // Pass the edit action callback

                val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                // Set editCheck to "Y" and store the unique identifier
                editcheck = "Y"
                // The old key and row position are kept so the edited row can be matched to the
                // entry it replaces, even if the user changes the fields.
                oldUniqueIdentifier = "${offeredit.offerId}-${prodCatedit}" // Store the old identifier
                editPosition = position // Store the edit position

                // toqty and fromQty are converted with no null check here, unlike the all-products
                // edit. A value of 10.0 shows as "10", and any fraction is cut off.
                ToQty.setText((offeredit.toqty).toInt().toString())
                FromQty.setText((offeredit.fromQty).toInt().toString())


                OfferNamespinner.setText(offeredit.offerName)
                // The display text falls back from the category name to its raw id, then to empty
                // text.
                categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


// Set offerCategoryId and offerId for editing
                selecteditemcategoryName= offeredit.prodCat.toString()
                selecteditemOfferName= offeredit.offerId.toString()

                // Retrieve and format the categoryId and prodCat
                val categoryIdRemove =  offeredit.offerId.toString()
                // These locals shadow the class fields of the same name, so the fields set by the
                // remove callback are left untouched here.
                val prodCatFormatted=offeredit.prodCat.toString().replace(".0", "")
                removeIDcatedit = "$categoryIdRemove-$prodCatFormatted"
                Log.d("catremoveId", "setupRecyclerView: $removeIDcatedit")

                // Remove the old identifier from the uniqueIdentifierSet
                uniqueIdentifierSet.remove(removeIDcatedit)


                getOfferMainSearchDropDown()

                GetCategoryItemsData()


            }
        )

        recyclerViewCategoryWise.adapter = OfferAdapterCatWise


        ////////Product WiseList
        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)

        OfferAdapterProdWise = OfferAdapterProductWiseQty(
            mutableListOf(),
            startingPositionproduct,
            overallproductcheckbox,

            { offerdelete ->
                // Handle remove action
                OfferAdapterProdWise.removeItem(offerdelete)


                Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")

                // Construct the key for the item in the format "offerId-prodId"
                val offerId = offerdelete.offerId
                val prodId = offerdelete.prodId
                // Unlike the category key, prodId gets no ".0" trimming. The key is built exactly
                // as offerId-prodId, for example "5-301".
                val removeID =  "$offerId-$prodId"
                Log.d("productId", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdentifierSetProduct
                uniqueIdentifierSetProduct.remove(removeID)


                // Check if the map contains the removeID and remove it
                if (TemplateProduct.containsKey(removeID)) {
                    TemplateProduct.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                }

            },
            { offeredit, position ->  // Pass the edit action callback

                productGet = "Y"
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId

                // Construct the unique key and store it in oldUniqueIdproduct
                oldUniqueIdproduct = "$offerId-$prodId"

                producteditPosition = position // Store the edit position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")

                OfferNamespinner.setText(offeredit.offerName)
                categorywisespinner.setTextColor(Color.BLACK)
                ToQty.setText((offeredit.toqty).toInt().toString())
                FromQty.setText((offeredit.fromQty).toInt().toString())

                categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


                // In product edit the category is locked, so the product stays under the category
                // its key was built from.
                categorywisespinner.setEnabled(false)
                categorywisespinner.setFocusable(false)
                categorywisespinner.setClickable(false)

                parentcategorywisespinner.setEnabled(false)


// Set offerCategoryId, ProductId, and offerId for editing
                selecteditemOfferName= offeredit.offerId.toString()
                selecteditemcategoryName= offeredit.prodCat.toString()
                selecteditemproductName= offeredit.productnames.toString()


                // cancelAvailable is kept as text. A null value becomes the string "null".
                selectedcancelAvl= offeredit.cancelAvailable.toString()

                selectedprodId= offeredit.prodId.toString()


                // Constructing the unique key
                val offerId1 = offeredit.offerId
                val prodId1 = offeredit.prodId

                // This is the same key as oldUniqueIdproduct. It is taken out of the set so the
                // edited product can be saved again under its own key.
                removeIDproduct = "$offerId1-$prodId1"
                Log.d("productId", "setupRecyclerView: $removeIDproduct")

                // Remove the old identifier from the uniqueIdentifierSetProduct
                uniqueIdentifierSetProduct.remove(removeIDproduct)


                getOfferMainSearchDropDown()

            }
        )

        recyclerViewProductWise.adapter = OfferAdapterProdWise


        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $ItemType and selectedCat: $selectedCat")



    }

}
