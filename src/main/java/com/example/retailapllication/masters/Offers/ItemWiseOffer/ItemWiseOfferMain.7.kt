package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseOfferMain : AppCompatActivity() {
    internal lateinit var OfferNamespinner: AutoCompleteTextView
    internal lateinit var categorywisespinner: AutoCompleteTextView

    private lateinit var radioGroup: RadioGroup
    private lateinit var allProducts: RadioButton
    private lateinit var categoryWise: RadioButton
    private lateinit var productWise: RadioButton
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var CategorywiseGet:RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var ProductwiseGet:RecyclerView
    private lateinit var AllProductgetRec:RecyclerView
    private lateinit var btnSave: LinearLayout
    private lateinit var btn_submit: LinearLayout

    private lateinit var categoryNameLL: LinearLayout
    private lateinit var productNameLL: LinearLayout

    private lateinit var offerAdapter: OfferAdapter
    private lateinit var offerAdapternew: OfferAdapternew
    private lateinit var OfferAdapterProdWise:OfferAdapterProductWise
    private lateinit var OfferAdapterCatWise:OfferAdapterCategoryWise
    internal lateinit var parentcategorywisespinner: TextInputLayout
    internal lateinit var parentoffername: TextInputLayout

    private lateinit var overallproductcheckbox: CheckBox
    private lateinit var linearcheck: LinearLayout

    private lateinit var parentproduspinner: TextInputLayout
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView

    private lateinit var minpurchase:TextInputEditText
    private lateinit var minimumqty:TextInputEditText
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var parentminqty: TextInputLayout
    private var ItemType = "A"

    private var compId = 0
    private var branchId = 0
    private var appId = 0

    private var OriginalDataProduct : List<ProductWiseOfferRes> = ArrayList()

    private lateinit var toolbarbackPress: LinearLayout

    private var editCheckallproduct="N"
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var editcheck="N"
    private val TemplateAdd:MutableMap<String,ItemWiseTemplate> = mutableMapOf()
    private var productGet="N"
    private val TemplateProduct:MutableMap<String,ItemWiseTemplate> = mutableMapOf()



    private fun addOfferToRecyclerView(
        offer: OfferMainRes?,
        category: CategoryMainRes?,
        minpurchase: String,
        minimumqty: String
    ) {

            // Branches on ItemType: "A" keys entries by offerId alone, "C" by offerId-prodCat, "P"
            // by offerId-prodId, so the same offer can be added once overall, once per category,
            // or once per product.
            when (ItemType) {
                "A" -> {

                    // offer is force-unwrapped here, so a null offer throws in mode "A"; only mode
                    // "C" checks offer and category for null.
                    val uniqueIdentifier = "${offer!!.offerId}"

                        Log.d("AllproductID", "AllproductIDnew: $uniqueIdentifier")
                        // uniqueIdAllProducts guards against adding the same offer twice; a repeat
                        // is treated as an edit or rejected, depending on editCheckallproduct.
                        if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                            uniqueIdAllProducts.add(uniqueIdentifier)
                            offer.minPurchase=minpurchase.toDouble()
                            offer.minQty=minimumqty.toInt()
                            offerAdapter.addItems(listOf(offer))
                        } else {
                            // "Normal" edits an entry held by offerAdapter and "API" edits one
                            // held by offerAdapternew; any other value means a plain duplicate and
                            // only shows an alert.
                            if (editCheckallproduct.equals("Normal", ignoreCase = true)) {
                                val indexToUpdate =
                                    offerAdapter.offerList.indexOfFirst { it.offerId == offer.offerId }
                                // The ID set and the adapter list can disagree, so a miss is
                                // logged rather than indexed; indexing with -1 would throw.
                                if (indexToUpdate != -1) {
                                    offerAdapter.offerList[indexToUpdate].apply {
                                        this.minPurchase = minpurchase.toDoubleOrNull()
                                        this.minQty = minimumqty.toIntOrNull()
                                    }
                                    // Only the changed row is rebound, leaving the others
                                    // untouched.
                                    offerAdapter.notifyItemChanged(indexToUpdate)
                                    Log.d("OfferUpdate", "Updated offer at index $indexToUpdate")
                                } else {
                                    Log.e(
                                        "OfferUpdate",
                                        "Offer exists in ID set but not found in adapter list"
                                    )
                                }
                            }  else if (editCheckallproduct.equals("API", ignoreCase = true)) {
                                // Entries in offerListnew are force-unwrapped, so a null element
                                // throws before any match is found.
                                val indexToUpdate = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }
                                if (indexToUpdate != -1) {
                                    offerAdapternew.offerListnew[indexToUpdate]!!.apply {
                                        this.minPurchase = minpurchase.toDoubleOrNull()
                                        this.minQty = minimumqty.toIntOrNull()
                                    }
                                    offerAdapternew.notifyItemChanged(indexToUpdate)
                                    Log.d("OfferUpdate", "Updated new  offer at index $indexToUpdate")
                                } else {
                                    Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                                }
                            }
                            else {
                                showAlert(" Offer All Ready Added")
                            }

                            // The edit flag resets after every repeat, so the next repeat of the
                            // same offer is rejected unless the flag is set again first.
                            editCheckallproduct="N"
                        }

                }
                "C" -> {
                    // editcheck is reset to "N" each time a category entry is added.
                    editcheck="N"
                    if (offer != null && category != null) {
                        // For example, offerId 5 and prodCat 12 give the key "5-12", so the same
                        // offer can go on many categories but only once on each.
                        val uniqueIdentifier = "${offer.offerId}" + "-" + "${category.prodCat}"
                        Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")
                        if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                            uniqueIdentifierSet.add(uniqueIdentifier)

                            val details=
                                ItemWiseTemplate(offer.offerId,
                                    offer.offerFrom,
                                    offer.offerTo,
                                    offer.offerName,
                                    offer.offerAmt,
                                    offer.offerType,
                                    category.prodCat,
                                    category.prodCatName,
                                    minpurchase,
                                    minimumqty,
                                    ""
                                )
                            // TemplateAdd is the source of truth; the adapter list is cleared and
                            // rebuilt from its values so it always matches the map.
                            TemplateAdd.put(uniqueIdentifier,details)
                            OfferAdapterCatWise.newtemplateoffer.clear()
                            OfferAdapterCatWise.newtemplateoffer.addAll(TemplateAdd.values.toList())
                            // notifyDataSetChanged is needed because the whole list was replaced,
                            // not just one item appended.
                            OfferAdapterCatWise.notifyDataSetChanged()
                        }
                        else{
                            showAlert(" Category All Ready Added")
                        }
                    }

                }
                "P" -> {
                    // productGet is reset to "N" each time products are added.
                    productGet="N"

                    // Mode "P" applies the offer to every product in OriginalDataProduct, which
                    // getProductSpinnerData fills for the selected category. If that call has not
                    // returned yet, the list is empty and nothing is added.
                    for (i in 0 until OriginalDataProduct.size) {

                        val product = OriginalDataProduct[i]
                        // For example, offerId 5 and prodId 40 give "5-40". offer and category are
                        // force-unwrapped, so both must be non-null in this mode.
                        val uniqueIdentifier = "${offer!!.offerId}" + "-" + "${product.prodId}"
                        Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")
                        if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                            uniqueIdentifierSetProduct.add(uniqueIdentifier)




                            val details=
                                ItemWiseTemplate(offer.offerId
                                ,offer.offerFrom,
                                    offer.offerTo,
                                    offer.offerName,
                                    offer.offerAmt,
                                    offer.offerType,
                                    "${product.prodName} ( ${product.size} - ${product.uOMName})",
                                    product.prodId,
                                    product.cancelAvailable,
                                    category!!.prodCat,
                                    category.prodCatName,
                                    false,
                                    minpurchase,
                                    minimumqty,
                                    "")
                            // TemplateProduct is keyed by offer and product, so the adapter
                            // rebuilt from its values never holds two entries for one pair.
                            TemplateProduct.put(uniqueIdentifier,details)

                            OfferAdapterProdWise.newtemplateproduct.clear()
                           OfferAdapterProdWise.newtemplateproduct.addAll(TemplateProduct.values.toList())
                            // The adapter is rebuilt and redrawn on each loop pass, so a category
                            // with n new products rebuilds it n times.
                            OfferAdapterProdWise.notifyDataSetChanged()

                        } else {
                            // This alert fires once for each product already present, so re-adding
                            // an offer to a category shows one snackbar per duplicate.
                            showAlert("Product Already Added")
                        }
                    }
                }
            }


    }

    /**
     * Loads the products of one category into OriginalDataProduct. The call is asynchronous, so
     * the list changes later, on the main thread, after this returns.
     */
    internal fun getProductSpinnerData(selectedCategoryId: Int) {
        val request = APIClientNew.getapiClient()
        // The trailing "C" and the company, branch and app IDs are passed to the endpoint as they
        // are.
        val call: Call<ProductWiseOfferMain> = request.getapiInterface().getCategoryPrizeOnly1(
            compId,branchId,appId,selectedCategoryId,"C")

        call.enqueue(object : Callback<ProductWiseOfferMain>{
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful){
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")

                    // A null body or data falls back to an empty list, which clears any earlier
                    // category's products.
                    OriginalDataProduct=response.body()?.data?: ArrayList()

                }
                else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "something Went Wrong", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                // The request URL is logged with the error to help trace network failures.
                val url=call.request().url
                Log.d("getProductSpinnerData", "onFailure: $t~$url")
                Toast.makeText(this@ItemWiseOfferMain, "something Went Wrong", Toast.LENGTH_SHORT).show()

            }
        })
    }
    /**
     * Shows a red-icon snackbar pinned to the top centre of the screen, used for duplicate-entry
     * messages.
     */
    private fun showAlert(dataAlreadyExists :String) {
        val window = this.window
        // Anchored on the content view so the snackbar covers the activity content and not the
        // system bars.
        val rootView: View = window!!.decorView.findViewById(android.R.id.content)

        val snackbar = Snackbar.make(
            rootView,
            dataAlreadyExists,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        // The cast assumes the snackbar's parent is a FrameLayout; another parent type would throw
        // ClassCastException.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        // Moves the snackbar from its default bottom position to the top with 50 px and 10 px
        // margins; these are raw pixels, not dp.
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val horizontalMargin = 10
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin
        snackbarView.layoutParams = params
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        val snackbarTextView = snackbarView.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )

        val textColor = ContextCompat.getColor(this, R.color.lightgreen)
        snackbarTextView.setTextColor(textColor)

        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Tinting changes the drawable returned for R.drawable.remove; getDrawable throws if that
        // resource is missing.
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.compoundDrawablePadding = iconTextPadding
        snackbar.show()
    }


    /**
     * Binds every lateinit view. It must run after the layout is set and before any other method
     * touches these fields, or they throw UninitializedPropertyAccessException.
     */
    private fun initview(){
        radioGroup=findViewById(R.id.radioGroup)
        allProducts=findViewById(R.id.allProducts)
        categoryWise=findViewById(R.id.categoryWise)
        productWise=findViewById(R.id.productWise)
        OfferNamespinner=findViewById(R.id.OfferNamespinner)
        categorywisespinner=findViewById(R.id.categorywisespinner)
        parentcategorywisespinner=findViewById(R.id.parentcategorywisespinner)
        parentoffername=findViewById(R.id.parentoffername)
        btnSave=findViewById(R.id.btn_save)
        btn_submit=findViewById(R.id.btn_submit)

        overallproductcheckbox=findViewById(R.id.overallproductcheckbox)
        linearcheck=findViewById(R.id.linearcheck)
        categoryNameLL=findViewById(R.id.categoryNameLL)
        recyclerViewAllProducts=findViewById(R.id.recyclerViewAllProducts)
        recyclerViewCategoryWise=findViewById(R.id.recyclerViewCategoryWise)
        CategorywiseGet =findViewById(R.id.CategorywiseGet)
        recyclerViewProductWise=findViewById(R.id.recyclerViewProductWise)
        AllProductgetRec=findViewById(R.id.AllProductgetRec)
        ProductwiseGet=findViewById(R.id.ProductwiseGet)
        parentproduspinner=findViewById(R.id.parentproduspinner)
        productSpinner=findViewById(R.id.productSpinner)
        check1=findViewById(R.id.check1)
        check2=findViewById(R.id.check2)
        check3=findViewById(R.id.check3)
        productNameLL=findViewById(R.id.productNameLL)
        toolbarbackPress=findViewById(R.id.toolbarbackPress)
        parentminpurchase = findViewById(R.id.parentminpurchase)
        parentminqty = findViewById(R.id.parentminqty)
        minpurchase = findViewById(R.id.minpurchase)
        minimumqty = findViewById(R.id.minimumqty)
    }



}
