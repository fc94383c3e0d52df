/*
 * Holds the promo-code screen's data as LiveData streams. Each stream is backed by a private
 * MutableLiveData that only this class writes. Each public method passes its arguments to
 * PromoCodeRepository and copies the result into one matching stream. The screen observes the
 * read-only property and then calls the method that fills it. Coupon loading and deletion use
 * repository callbacks with postValue, while the other loads observe a LiveData returned by the
 * repository and set the value directly.
 */
package com.example.retailapllication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.PromoCodeMainGet
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.repository.PromoCodeRepository

/**
 * The repository is a constructor argument, so creating this ViewModel through ViewModelProvider
 * needs a factory that supplies it.
 */
class PromoCodeViewModel (private val repository: PromoCodeRepository) : ViewModel() {

    /**
     * Typed as nullable so a null result from the repository can be published as-is, and observers
     * must handle it.
     */
    private val _couponOffer = MutableLiveData<PromoCodeMainGet?>()
    val couponOffer: LiveData<PromoCodeMainGet?> = _couponOffer


    private val _deleteResponse = MutableLiveData<CommonData?>()
    val deleteResponse: LiveData<CommonData?> = _deleteResponse

    private val _offerMainResponse = MutableLiveData<OfferMainGet?>()
    val offerMainResponse: LiveData<OfferMainGet?> = _offerMainResponse

    private val _rewardTypeResponse = MutableLiveData<RewardTypeMainGet?>()
    val rewardTypeResponse: LiveData<RewardTypeMainGet?> = _rewardTypeResponse

    private val _categoryItemsResponse = MutableLiveData<CategoryMainGet?>()
    val categoryItemsResponse: LiveData<CategoryMainGet?> = _categoryItemsResponse

    /**
     * Kept apart from _categoryItemsResponse so the two category lists can load at the same time
     * without overwriting each other.
     */
    private val _categorySpecItemsResponse = MutableLiveData<CategoryMainGet?>()
    val categorySpecItemsResponse: LiveData<CategoryMainGet?> = _categorySpecItemsResponse

    private val _productsDataResponse = MutableLiveData<ItemNameSearchMain?>()
    val productsDataResponse: LiveData<ItemNameSearchMain?> = _productsDataResponse

    private val _freeProductsDataResponse = MutableLiveData<ItemNameSearchMain?>()
    val freeProductsDataResponse: LiveData<ItemNameSearchMain?> = _freeProductsDataResponse

    /**
     * Each product stream has its own field for the same reason: a late response from one query
     * cannot replace another list.
     */
    private val _freeSpecProductsDataResponse = MutableLiveData<ItemNameSearchMain?>()
    val freeSpecProductsDataResponse: LiveData<ItemNameSearchMain?> = _freeSpecProductsDataResponse

    private val _postResponse = MutableLiveData<CommonData?>()
    val postResponse: LiveData<CommonData?> = _postResponse

    private val _updateResponse = MutableLiveData<CommonData?>()
    val updateResponse: LiveData<CommonData?> = _updateResponse

    fun loadCOuponsOffer(    appId: Int,
                             compId: Int,
                             branchId: Int) {
        // postValue lets the callback run on any thread. If several results are posted before the
        // main thread handles them, observers see only the last one.
        repository.getCouponsOffer(appId,compId, branchId) { data ->
            _couponOffer.postValue(data)
        }
    }



    fun deleteData(uniqueId: String, status: String,userId: String, callback: (CommonData) -> Unit) {
        repository.deletedData(uniqueId, status, userId) { data ->
            _deleteResponse.postValue(data)
            // The caller's callback gets the same object that goes to deleteResponse, on whatever
            // thread the repository calls back on.
            callback(data)
        }
    }

    fun fetchOfferMainSearchDropDown(appId: Int, compId: Int, branchId: Int) {
        // observeForever and the direct value assignment both require the main thread. Each call
        // adds a new observer to the LiveData that the repository returns.
        repository.getOfferMainSearchDropDown(appId, compId, branchId).observeForever { result ->
            _offerMainResponse.value = result
        }
    }

    fun fetchRewardTypes(type: String) {
        repository.getRewardTypes(type).observeForever { result ->
            _rewardTypeResponse.value = result
        }
    }

    fun fetchCategoryItemsData(appId: Int,
                               compId: Int,
                               branchId: Int) {
        repository.getCategoryItemsData(appId,compId,branchId).observeForever { result ->
            _categoryItemsResponse.value = result
        }
    }

    fun fetchCategorySpecItemsData( appId: Int,
                                    compId: Int,
                                    branchId: Int) {
        repository.getCategorySpecItemsData(appId,compId,branchId).observeForever { result ->
            _categorySpecItemsResponse.value = result
        }
    }

    /**
     * The parameters here are in the order compId, branchId, appId, unlike the appId-first methods
     * above, and they are forwarded in that order.
     */
    fun fetchProductsData(compId: Int,
                                    branchId: Int,
                                    appId: Int
                          ) {
        repository.getProductsData(compId, branchId, appId).observeForever { result ->
            _productsDataResponse.value = result
        }
    }

    fun fetchFreeProductsData(compId: Int,
                                    branchId: Int,
                                    appId: Int
                          ) {
        repository.getFreeProductsData(compId, branchId, appId).observeForever { result ->
            _freeProductsDataResponse.value = result
        }
    }

    fun fetchFreeSpecProductsData(compId: Int,
                                    branchId: Int,
                                    appId: Int
                          ) {
        repository.getFreeSpecProductsData(compId, branchId, appId).observeForever { result ->
            _freeSpecProductsDataResponse.value = result
        }
    }


    fun postLoyaltyPoints(jsonRequest: String) {
        // The JSON string is passed through unchanged to postCoupons, and the result goes to
        // postResponse.
        repository.postCoupons(jsonRequest).observeForever { result ->
            _postResponse.postValue(result)
        }
    }

    fun updateLoyaltyPoints(jsonRequest: String) {
        // Uses the same pattern as postLoyaltyPoints, but calls updateCoupons and publishes to
        // updateResponse.
        repository.updateCoupons(jsonRequest).observeForever { result ->
            _updateResponse.postValue(result)
        }
    }
}
