package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.res.ColorStateList
import android.graphics.Color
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

class QuantityWiseOffer : AppCompatActivity() {

    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0

    private  lateinit var offerAdapternew: OfferAdapternewQty
    private  lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNewQty
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNewQty

    lateinit var  OfferNamespinner: AutoCompleteTextView
    private lateinit var FromQty: TextInputEditText
    private lateinit var ToQty: TextInputEditText
    lateinit var categorywisespinner: AutoCompleteTextView

    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    lateinit var  parentoffername: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout


    /**
     * "A", "C" and "P" are the types AllProductGet checks; ItemType is what the post and update
     * callbacks reload with.
     */
    private var ItemType: String = "A"
    /**
     * "Y" means the matching type returned no existing entries on its last load.
     */
    private var SubmitAllProduct: String = "N"
    private var SubmitCategory: String = "N"
    private var SubmitProductOnly: String = "N"


    private var originalDatanew: MutableList<OfferMainGetResQty> = ArrayList()


    private fun QuantityUpdate(jsondata: String){

        Log.d("QuantityPut","QuantityPost: "+jsondata)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().QuantityWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {


            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {

                if (response.isSuccessful()) {
                    // A successful update triggers a reload for the current ItemType and a rebuild
                    // of the list, so the screen shows server state; a failed status does neither.
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()

                }

            }

            // Only logged, so the screen keeps its current data and the user sees no error.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                // Handle failure
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }


    private fun QuantityPost(jsondata: String){

        Log.d("QuantityPost","QuantityPost: "+jsondata)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().QuantityWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {


            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {

                if (response.isSuccessful()) {
                    // Same refresh as after an update: reload with the current ItemType, then
                    // rebuild the list.
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()

                }

            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                // Handle failure
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }
    /**
     * The red error colour is set each time because ErrorClear switches it to black.
     */
    private fun ShowError(bordercheck:TextInputLayout,Errorname:String){
        bordercheck.error = Errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    /**
     * Colour is reset before the error is cleared so the next ShowError starts from a known state.
     */
    fun ErrorClear(bordercheckClear:TextInputLayout){
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Text is cleared before focus is dropped, and both selectors are re-enabled on the field and
     * its parent layout so a new selection can be made.
     */
    private fun clearData() {



        categorywisespinner.text.clear();
        OfferNamespinner.text.clear();

        FromQty.text?.clear();
        ToQty.text?.clear();
        OfferNamespinner.clearFocus()

        categorywisespinner.clearFocus()

        // Re-enable the selection fields
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled=true

        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isEnabled=true




    }
    private fun AllProductGet(Type: String){

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().AllproductQtyGet(appId,compId,branchId,Type)
        Log.d("itemtypebed", "AllProductGet: "+Type)

        call.enqueue(object : Callback<OfferMainGetQty> {
            override fun onResponse(call: Call<OfferMainGetQty>, response: Response<OfferMainGetQty>) {
                if (response.isSuccessful) {

                    Log.d("responserawd", "onResponse: "+response.raw())
                    val responseBody = response.body()
                    // A missing body or null data list yields an empty list, so the size checks
                    // below read zero rather than failing.
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()

                    val sizeofSearch = originalDatanew.size
                    Log.d("GetOfferSearchDrop", "onResponse: "+sizeofSearch +"~"+responseBody?.data)

                    if (Type == "A"){
                        val SizeofAllproduct = originalDatanew.size
                        Log.d("SizeofAllproduct", "onResponse: "+SizeofAllproduct)
                        // An empty "A" result unlocks submitting for all products; the flag is
                        // only ever set to "Y" here, never reset to "N".
                        if (SizeofAllproduct == 0){
                            SubmitAllProduct = "Y"
                        }
                    }else if (Type == "C"){
                        val SizeofAllCategory = originalDatanew.size
                        Log.d("SizeofAllCategory", "onResponse: "+SizeofAllCategory)

                        // Same rule for category type "C": no existing entries sets SubmitCategory
                        // to "Y".
                        if (SizeofAllCategory == 0){
                            SubmitCategory = "Y"
                        }
                    }
                    else if (Type == "P"){
                        val SizeofproductOnly = originalDatanew.size


                        Log.d("SizeofproductOnly", "onResponse: "+SizeofproductOnly)
                        // Same rule for product type "P": no existing entries sets
                        // SubmitProductOnly to "Y".
                        if (SizeofproductOnly == 0){
                            SubmitProductOnly = "Y"
                        }
                    }




                    // Only entries with a non-null prodQtywisePriceDetails contribute rows; each
                    // detail is added under the Type that was requested.
                    originalDatanew.forEach { offer ->

                        offer.prodQtywisePriceDetails?.forEach { offerDetail ->
                            // Retrieve the offerId and offerName
                            val offerId = offerDetail.offerId
                            val offerName = offerDetail.offerName
                            val offerTac = offerDetail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $offerId, $offerName, $offerTac")

                            // Add this to your RecyclerView adapter
                            addOfferToRecyclerViewnew(offerDetail,Type)
                        }


                    }


                    // Positions are read after every detail has been added, so each one reflects
                    // the adapter's state once this response is applied.
                    startingPosition = offerAdapternew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPosition)
                    startingPositionCat = OfferAdapterCatWisenew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPositionCat)
                    startingPositionproduct = OfferAdapterProdWisenew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPositionproduct)



                } else {
                    Log.d("responserawd", "Response not successful. Code: ${response.code()}")
                }
            }

            // A transport failure leaves originalDatanew, the submit flags and the stored
            // positions as they were.
            override fun onFailure(call: Call<OfferMainGetQty>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

}
