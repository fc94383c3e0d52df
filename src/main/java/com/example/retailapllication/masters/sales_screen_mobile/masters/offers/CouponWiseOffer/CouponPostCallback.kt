/*
 * Handles the server reply to a coupon offer post for couponwiseofferaddpage. When the HTTP status
 * is successful, it publishes the body to the shared LiveData and shows the reply's response text
 * in a snackbar on the page. It then resets the page: it empties the text fields, clears the
 * selection lists, and calls the page's recycler methods so they show nothing. A failed call does
 * nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.example.retailapllication.R
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.Commonmethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponPostCallback  (
    private val liveData: MutableLiveData<CommonData>,
    private val page: couponwiseofferaddpage
) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if (response.isSuccessful) {
            // postValue hands the body to the main thread, and if several posts land before it
            // runs, observers see only the last one. A null body is posted as null.
            liveData.postValue(response.body())
            val data = response.body()
            Commonmethods.snackbarError(data?.response,page,ContextCompat.getDrawable(page,R.drawable.noun_correct))
            // Successful response
            page.offernamespinner.text.clear()
            // Each !! throws if that field's text is null, which would stop the reset part way and
            // leave the later fields filled.
            page.minumumqty.text!!.clear()
            page.minpurchase.text!!.clear()
            page.loyaltypoint.text!!.clear()
            page.categorywisespinner.text!!.clear()
            page.categorywisespinner.text!!.clear()
            page.rewardtype.text.clear()
            page.rewardspecialprod.text.clear()
            page.rewardcategoriesplinner.text.clear()
            page.rewardscount.text!!.clear()
            page.rewardfreeproductspinner.text.clear()
            page.description.text!!.clear()
            page.productsDataspinner.text.clear()

            page.selectedcategoryIds.clear()
            page.selectedcategoryname.clear()
            page.selectedSpecDataToAdapter.clear()
            page.selectedFreeCategoryIds.clear()
            page.selectedfreecategoryname.clear()
            page.selectedfreeSpecDataToAdapter.clear()

            // Each selection group is cleared before its recycler method is called, so that method
            // works from empty lists.
            page.selectedcategoryIds.clear()
            page.selectedcategoryname.clear()
            page.selectedSpecDataToAdapter.clear()
            page. amongcatrecycler()

            page.selectedFreeCategoryIds.clear()
            page.selectedfreecategoryname.clear()
            page.selectedfreeSpecDataToAdapter.clear()
            page.rewardcatrecycler()


            page.selectedProductIds.clear()
            page.selectedSizeProductIds.clear()
            page.selectedUOMProductIds!!.clear()
            page.selectedProductNameList!!.clear()
            page.selectedProdDataToAdapter.clear()
            page.amongprodrecycler()

            page.selectedSpecFreeProductIds.clear()
            page.selectedFreeProductNamess.clear()
            page.rewardspecialproductstoreadapter.clear()
            page.rewardspecialprodrecycler()

            page.selectedFreeProductIds.clear()
            page.selectedFreeProductNamess.clear()
            page.rewardproductstoreadapter.clear()
            page.rewardfreeproductrecycler()
        }
    }

    /**
     * Network or parse failures are dropped: no message is shown and the form keeps what the user
     * entered.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {

    }


}
