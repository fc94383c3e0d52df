package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGetQty
import com.example.retailapllication.bean.OfferMainGetResQty
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuantityWiseDiscount : AppCompatActivity() {

    private lateinit var offerNamespinner : AutoCompleteTextView

    private lateinit var offerAdapternew: discountAdapternewQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty

    private lateinit var fromQty: TextInputEditText
    private lateinit var toQty: TextInputEditText

    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var parentoffername : TextInputLayout
    private lateinit var parentcategorywisespinner: TextInputLayout
    private var originalDatanew: List<OfferMainGetResQty> = mutableListOf()

    /**
     * Item type used when the list is refreshed after a save; "A" is the starting value.
     */
    private var itemType = "A"
    private var submitAllProduct = "N"
    private var submitProductOnly = "N"
    private var submitCategory = "N"

    private var startingPosition = 0
    private var startingPositionproduct = 0
    private var startingPositionCat = 0

    /**
     * Sends the JSON string as-is to the update endpoint; no check is made on it here.
     */
    private fun quantityUpdate(jsondata: String) {
        Log.d("QuantityPut", "QuantityPost: $jsondata")
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.QuantityWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // Refreshes with the current itemType only after a successful update; a
                    // non-success code or a failed call leaves the shown list unchanged.
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    /**
     * Sends the JSON string as-is to the create endpoint.
     */
    private fun quantityPost(jsondata: String) {
        Log.d("QuantityPost", "QuantityPost: $jsondata")
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.QuantityWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // Same refresh as after an update; on failure only a log line is written.
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    /**
     * Empties both dropdowns and both quantity fields, then re-enables the offer-name and category
     * pickers along with their layouts, so a fresh entry can be made.
     */
    private fun clearData() {
        categorywisespinner.text.clear()
        offerNamespinner.text.clear()
        fromQty.text?.clear()
        toQty.text?.clear()
        offerNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        offerNamespinner.isEnabled = true
        offerNamespinner.isFocusable = true
        offerNamespinner.isClickable = true
        parentoffername.isEnabled = true
    }

    /**
     * Attaches a watcher that removes the layout's error text on each edit, so a validation
     * message stays only until the user types.
     */
    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clear any shown error once the field is edited
                inputlayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Ids passed to the offer fetch; they stay 0 unless set elsewhere in the class.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0

    /**
     * Fetches quantity-wise offers for the current app, company and branch ids and the item type
     * ("A", "C" or "P"). The result replaces originalDatanew, and each offer detail is added to
     * the list views.
     */
    private fun allProductGet(type: String) {
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.AllproductQtyGet(appId, compId, branchId, type)
        Log.d("itemtypebed", "AllProductGet: $type")

        call.enqueue(object : Callback<OfferMainGetQty> {
            override fun onResponse(call: Call<OfferMainGetQty>, response: Response<OfferMainGetQty>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: ${response.raw()}")
                    val responseBody = response.body()
                    // A null body or null data list becomes an empty list, so the loop below runs
                    // zero times and the empty-result flag for this type is set.
                    originalDatanew = responseBody?.getData()?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop","onResponse: ${originalDatanew.size}~${responseBody?.getData()}")
                    // Type letters are compared ignoring case; any type other than "A", "C" or "P"
                    // still fills the lists but sets no flag.
                    if (type.equals("A",ignoreCase = true)){
                        Log.d("SizeofAllproduct", "onResponse: ${originalDatanew.size}")
                        // An empty result for type "A" marks all-product offers as not yet on the
                        // server; the flag is only ever set to "Y" here, never reset to "N".
                        if (originalDatanew.size == 0){
                            submitAllProduct = "Y"
                        }
                    }else if (type.equals("C",ignoreCase = true)){
                        Log.d("SizeofAllCategory", "onResponse: ${originalDatanew.size}")
                        if (originalDatanew.size == 0){
                            submitCategory = "Y"
                        }
                    }else if (type.equals("P",ignoreCase = true)){
                        Log.d("SizeofproductOnly", "onResponse: ${originalDatanew.size}")
                        if (originalDatanew.size == 0){
                            submitProductOnly = "Y"
                        }
                    }
                    // Process each data item and add it to the RecyclerView
                    for (data in originalDatanew) {
                        // Entries whose detail list is null are skipped; the offers of the rest
                        // are added one by one, in response order, tagged with the requested type.
                        if (data.getProdQtywisePriceDetails() != null){
                            for (offer in data.getProdQtywisePriceDetails()) {
                                val OfferId = offer.getOfferId()
                                val OfferName = offer.getOfferName()
                                val OfferTo = offer.getOfferTo()
                                Log.d("OfferTagnew", "Adding offer detail: $OfferId, $OfferName, $OfferTo")
                                addOfferToRecyclerViewnew(offer,type)
                            }
                        }
                    }
                    // Read after every offer of this response has been added, so each starting
                    // position reflects the adapter's last position once the new rows are in.
                    startingPosition = offerAdapternew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPosition")
                    startingPositionCat = offerAdapterCatWisenew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPositionCat")
                    startingPositionproduct = offerAdapterProdWisenew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPositionproduct")

                } else {
                    Log.d("responserawd","Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<OfferMainGetQty>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
}
