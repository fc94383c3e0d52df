package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGetnew
import com.example.retailapllication.bean.OfferMainResnew
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseDiscount : AppCompatActivity() {
    private lateinit var allProduct: TextView
    private var appId = 0
    private var branchId = 0
    private lateinit var categoryNameLL: TextView
    private lateinit var categorywise: TextView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private var compId = 0
    private lateinit var offerAdapternew: OfferAdapternewsales
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var productNameLL: TextView
    private lateinit var productwise: TextView
      /**
       * Starts on "A", the all-products type, until handleViewVisibility changes it.
       */
      private var itemType="A"
    private var originalDatanew = mutableListOf<OfferMainResnew>()
    /**
     * "Y" marks the type as having no saved offers when last fetched; each starts as "N" until a
     * fetch returns an empty list.
     */
    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    private fun handleViewVisibility(
        itemTypenew: String,
        categoryVisiblity: Boolean,
        ProductVisiblity: Boolean,
        check1Visibility: Boolean,
        check2Visibility: Boolean,
        check3Visibility: Boolean
    ) {
        itemType = itemTypenew

        // Set Spinner and LinearLayout visibility
        clearPreviousData() // Clear all adapter & cache
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so the views below
        // it do not shift when switching tabs.
        parentcategorywisespinner.visibility = if (categoryVisiblity) View.VISIBLE else View.INVISIBLE
        productNameLL.visibility = if (ProductVisiblity) View.VISIBLE else View.GONE

        // Set NestedScrollView container visibility
        check1.visibility = if (check1Visibility) View.VISIBLE else View.GONE
        check2.visibility = if (check2Visibility) View.VISIBLE else View.GONE
        check3.visibility = if (check3Visibility) View.VISIBLE else View.GONE
        // The fetch is started before the tab styling below, but its response arrives later, so
        // the styling is never delayed by the network.
        allProductGet(itemType)

        // Item type codes are "A" for all products, "C" for category-wise and "P" for
        // product-wise; matching ignores case, and any other code leaves the tab styles and
        // category label unchanged.
        if (itemType.equals("A",true)){
            categoryNameLL.visibility = View.GONE
            // The first argument gets the selected style and the other two are reset, so every
            // call must pass all three tabs in some order.
            updateProductViewStyles(allProduct, categorywise, productwise)
        }
        else if (itemType.equals("C",true)){
            categoryNameLL.visibility = View.VISIBLE
            updateProductViewStyles(categorywise, allProduct, productwise)
        }
         else if (itemType.equals("P",true)){
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(productwise, categorywise, allProduct)
        }
    }
    private fun updateProductViewStyles(
        selected: TextView,
        notselected1: TextView,
        notselected2: TextView
    ) {
        // The background tint to black is applied after the drawable so it colours the new
        // background.
        selected.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
        selected.backgroundTintList = ContextCompat.getColorStateList(this, R.color.black)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))

        // Both the background and its tint are cleared; clearing only one would leave the black
        // tint from an earlier selection showing.
        notselected1.setBackgroundResource(android.R.color.transparent)
        notselected1.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected1.setTextColor(ContextCompat.getColor(this, R.color.slightblack))

        notselected2.setBackgroundResource(android.R.color.transparent)
        notselected2.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected2.setTextColor(ContextCompat.getColor(this, R.color.slightblack))
    }

    private fun quantityPost(jsondata: String) {
        Log.d("ItemWisePost", "QuantityPost: " + jsondata)
        val request=APIClientNew.getapiClient()
        val call : Call<CommonData> =request.getapiInterface().ItemWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if(response.isSuccessful){
                    // The body is force-unwrapped, so a successful status with an empty body
                    // throws here on the main thread.
                    Toast.makeText(this@ItemWiseDiscount,response.body()!!.response,
                        Toast.LENGTH_SHORT).show()
                    // Reloads the list for the current item type so the saved offer appears; the
                    // fetch is asynchronous, so it finishes after setupRecyclerViewnew below has
                    // already run.
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                }
                else{
                    Toast.makeText(this@ItemWiseDiscount,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(this@ItemWiseDiscount,
                    "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("ItemWisePut", "Failed to make API call", t)
            }

        })
    }

    private fun quantityUpdate(jsondata: String) {
        Log.d("ItemWisePut", "QuantityPost: " + jsondata)
        val request=APIClientNew.getapiClient()
        val call : Call<CommonData> =request.getapiInterface().ItemWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if(response.isSuccessful){
                    // Same force-unwrap as the post path: an empty body on a successful update
                    // throws here.
                    Toast.makeText(this@ItemWiseDiscount,response.body()!!.response,
                        Toast.LENGTH_SHORT).show()
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                    }
                else{
                    Toast.makeText(this@ItemWiseDiscount,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(this@ItemWiseDiscount,
                    "Response is On Failure", Toast.LENGTH_SHORT).show()

                Log.e("ItemWisePut", "Failed to make API call", t)
            }

        })
    }

    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    private var startingPositionproduct: Int = 0
    /**
     * itemTypenew is sent to the server and also decides which submit flag and adapter the
     * returned rows go to, so it must match the currently selected tab.
     */
    private fun allProductGet(itemTypenew: String) {

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().AllproductGet(appId, compId, branchId,itemTypenew)
        Log.d("itemtypebed","AllProductGet: "+itemTypenew)
        call.enqueue(object : Callback<OfferMainGetnew?> {
            override fun onResponse(call: Call<OfferMainGetnew?>, response: Response<OfferMainGetnew?>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: " + response.raw())
                    val responseBody = response.body()
                    // A missing body or null data list becomes an empty list, so the zero-size
                    // checks below treat it as "no offers yet" rather than failing.
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: " + originalDatanew.size+"~"+responseBody?.data.toString())

                    // Mark the type as submittable when no offers exist yet
                    if (itemTypenew.equals("A",true)) {
                        val sizeofAllproduct=originalDatanew.size
                        Log.d("SizeofAllproduct","onResponse: "+sizeofAllproduct)
                        // Only ever set to "Y" here, never back to "N", so once a type has been
                        // seen empty it stays submittable for the life of this activity even after
                        // offers are saved.
                        if(sizeofAllproduct==0){
                            submitAllProduct="Y"
                        }
                    } else if (itemTypenew.equals("C",true)) {
                        val sizeofAllCategory=originalDatanew.size
                        Log.d("SizeofAllCategory","onResponse: "+sizeofAllCategory)
                        if(sizeofAllCategory==0){
                            submitCategory="Y"
                        }
                    } else if (itemTypenew.equals("P",true)) {
                        val sizeofproductOnly=originalDatanew.size
                        Log.d("SizeofproductOnly","onResponse: "+sizeofproductOnly)
                        if(sizeofproductOnly==0){
                            submitProductOnly="Y"
                        }
                    }

                    /// Add new data
                    for (offer in originalDatanew) {
                        // A null offerDetails list is treated as empty, so that offer adds no
                        // rows.
                        for (detail in offer.offerDetails ?: emptyList()) {
                            val itemId = detail.offerId
                            val itemdesc = detail.offerName
                            val itemNumber = detail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $itemId, $itemdesc, $itemNumber")
                            addOfferToRecyclerViewnew(detail,itemTypenew)
                        }
                    }

                    // Remember each adapter's last position
                    val lastPositionAllProduct = offerAdapternew.getLastPosition()
                    startingPosition = lastPositionAllProduct
                    Log.d("lastposition","onResponse: "+lastPositionAllProduct)
                    val lastPositionCatWise = offerAdapterCatWisenew.getLastPosition()
                    startingPositionCat = lastPositionCatWise
                    Log.d("lastposition","onResponse: "+lastPositionCatWise)
                    val lastPositionProdWise = offerAdapterProdWisenew.getLastPosition()
                    startingPositionproduct = lastPositionProdWise
                    Log.d("lastposition","onResponse: "+lastPositionProdWise)
                } else {
                    Log.d("responserawd", "Response not successful. Code: " + response.code())
                }
            }

            override fun onFailure(call: Call<OfferMainGetnew?>, t: Throwable) {
                Log.e("API Error", "Failure: " + t.message)
            }
        })
    }
}
