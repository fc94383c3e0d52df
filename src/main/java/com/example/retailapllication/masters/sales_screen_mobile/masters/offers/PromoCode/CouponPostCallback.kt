/*
 * Handles the reply to a Retrofit post made from the Promocodeadd screen. A successful HTTP reply
 * whose body has a statusCode other than 1 only shows the body's response text in a snackbar. When
 * statusCode is 1, the body goes to the shared LiveData and the message is shown. Then every input
 * field and selection list on the screen is emptied, and each group of lists is followed by a call
 * to one of the screen's methods. Replies with a non-2xx code and network failures change nothing
 * on screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.example.retailapllication.R
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.Commonmethods

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponPostCallback(private val liveData: MutableLiveData<CommonData>, private val promocodeAdd: Promocodeadd) : Callback<CommonData>
{
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>)
    {
        // isSuccessful covers HTTP codes 200 to 299; any other code skips this whole block.
        if (response.isSuccessful)
        {

            // The !! makes a null body throw a NullPointerException here, before any field is
            // touched.
            if(response.body()!!.statusCode !=1){
                Commonmethods.snackbarError(
                    response.body()?.response, promocodeAdd,
                    ContextCompat.getDrawable(promocodeAdd, R.drawable.noun_correct)
                )
            }else{
                // postValue hands the body to observers on the main thread at a later point, so
                // they get it after this method returns.
                liveData.postValue(response.body())

                Commonmethods.snackbarError(
                    response.body()?.response, promocodeAdd,
                    ContextCompat.getDrawable(promocodeAdd, R.drawable.noun_correct)
                )

                // The form's text fields are emptied in place through their Editable, and the !!
                // calls throw if a field returns a null Editable.
                promocodeAdd.offernamespinner.text.clear()
                promocodeAdd.minumumqty.text!!.clear()
                promocodeAdd.minpurchase.text!!.clear()
                promocodeAdd.loyaltypoint.text!!.clear()
                promocodeAdd.categorywisespinner.text!!.clear()
                promocodeAdd.categorywisespinner.text!!.clear()
                promocodeAdd.rewardtype.text.clear()
                promocodeAdd.rewardspecialprod.text.clear()
                promocodeAdd.rewardcategoriesplinner.text.clear()
                promocodeAdd.rewardscount.text!!.clear()
                promocodeAdd.rewardfreeproductspinner.text.clear()
                promocodeAdd.description.text!!.clear()

                // Each block clears the ID, name and adapter lists for one selection, then calls
                // the screen method that follows it, so that method runs only after its lists are
                // empty.
                promocodeAdd.selectedcategoryIds.clear()
                promocodeAdd.selectedcategoryname.clear()
                promocodeAdd.selectedDataToAdapter.clear()
                promocodeAdd. amongcatrecycler()

                promocodeAdd.selectedProductIds.clear()
                promocodeAdd.selectedSizeProductIds.clear()
                promocodeAdd.selectedUOMProductIds!!.clear()
                promocodeAdd.selectedProductNameList!!.clear()
                promocodeAdd.selectedProdDataToAdapter.clear()
                promocodeAdd.  amongprodrecycler()

                promocodeAdd.selectedFreeProductIds.clear()
                promocodeAdd.selectedFreeProductNamess.clear()
                promocodeAdd.selectedFreeUOMProductIds.clear()
                promocodeAdd.selectedFreeSizeProductIds.clear()
                promocodeAdd.SelectedDataToFreeProdsAdapter.clear()
                promocodeAdd.rewardfreeproductrecycler()

                promocodeAdd.selectedFreeCategoryIds.clear()
                promocodeAdd.selectedfreecategoryname.clear()
                promocodeAdd.selectedSpecDataToAdapter.clear()
                promocodeAdd.rewardspecialcatrecycler()

                promocodeAdd.selectedSpecFreeProductIds.clear()
                promocodeAdd.selectedFreeProductNamess.clear()
                promocodeAdd.selectedSpecFreeUOMProductIds.clear()
                promocodeAdd.selectedSpecFreeSizeProductIds.clear()
                promocodeAdd.selectedSpecProdDataToAdapter.clear()
                promocodeAdd.rewardspecialprodrecycler()
            }
        }
    }
    override fun onFailure(call: Call<CommonData>, t: Throwable)
    {

    }
}
