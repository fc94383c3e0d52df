/*
 * Holds state for coupon and offer screens: the coupon listing, dropdown lookups such as offer
 * search, reward types, categories and products, and the results of delete, create and update
 * calls. Each is exposed as read-only LiveData over a private MutableLiveData. Callback-based
 * repository calls (coupon list, delete) use postValue, while LiveData-returning calls are bridged
 * with observeForever, whose observers run on the main thread. The lookups assign value directly
 * there, and the create and update results use postValue. Each fetch method fills only its own
 * property, so observers can subscribe independently and the fetches can run in any order.
 */
package com.example.retailapllication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CouponOfferMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.repository.CouponRepository

class CouponViewModel(private val repository: CouponRepository) : ViewModel() {

    private val _couponOffer = MutableLiveData<CouponOfferMainGet>()
    val couponOffer: LiveData<CouponOfferMainGet> get() = _couponOffer

    private val _deleteResponse = MutableLiveData<CommonData>()
    val deleteResponse: LiveData<CommonData> get() = _deleteResponse // LiveData for observers

    private val _offerMainResponse = MutableLiveData<OfferMainGet>() // LiveData for Offer Main Search DropDown
    val offerMainResponse: LiveData<OfferMainGet> get() = _offerMainResponse

    private val _rewardTypeResponse = MutableLiveData<RewardTypeMainGet>() // LiveData for Reward Types
    val rewardTypeResponse: LiveData<RewardTypeMainGet> get() = _rewardTypeResponse

    private val _categoryItemsResponse = MutableLiveData<CategoryMainGet>() // LiveData for Category Items Data
    val categoryItemsResponse: LiveData<CategoryMainGet> get() = _categoryItemsResponse

    /**
     * This is kept separate from _categoryItemsResponse even though both carry CategoryMainGet, so
     * the two category lists never overwrite each other.
     */
    private val _categorySpecItemsResponse = MutableLiveData<CategoryMainGet>() // LiveData for Category Spec Items Data
    val categorySpecItemsResponse: LiveData<CategoryMainGet> get() = _categorySpecItemsResponse

    /**
     * Three properties share ItemNameSearchMain, and each is filled by its own fetch method, so
     * product, free and free-spec lists stay distinct.
     */
    private val _productsDataResponse = MutableLiveData<ItemNameSearchMain>() // LiveData for Products Data
    val productsDataResponse: LiveData<ItemNameSearchMain> get() = _productsDataResponse

    private val _freeProductsDataResponse = MutableLiveData<ItemNameSearchMain>() // LiveData for Free Products Data
    val freeProductsDataResponse: LiveData<ItemNameSearchMain> get() = _freeProductsDataResponse

    private val _freeSpecProductsDataResponse = MutableLiveData<ItemNameSearchMain>() // LiveData for Free Spec Products Data
    val freeSpecProductsDataResponse: LiveData<ItemNameSearchMain> get() = _freeSpecProductsDataResponse

    private val _postResponse = MutableLiveData<CommonData>()
    val postResponse: LiveData<CommonData> get() = _postResponse // LiveData for observers

    private val _updateResponse = MutableLiveData<CommonData>()
    val updateResponse: LiveData<CommonData> get() = _updateResponse // LiveData for observers


    fun loadCOuponsOffer(appId: Int, compId: Int, branchId: Int) {
        // The repository callback may arrive off the main thread, hence postValue rather than
        // assigning value.
        repository.getCouponsOffer(appId, compId, branchId) { data ->
            _couponOffer.postValue(data)
        }
    }
    fun deleteData(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) {
        repository.deletedData(uniqueId, status, userId) { deleteResponse ->
            _deleteResponse.postValue(deleteResponse)
            // This runs right after the post, so the caller's callback can run before
            // deleteResponse observers are notified.
            callback(deleteResponse)
        }
    }
    fun fetchOfferMainSearchDropDown(appId: Int, compId: Int, branchId: Int) {
        // observeForever delivers on the main thread, so setting value directly is allowed here
        // and notifies observers synchronously.
        repository.getOfferMainSearchDropDown(appId, compId, branchId).observeForever { response ->
            _offerMainResponse.value = response
        }
    }

    fun fetchRewardTypes(type: String) {
        // type is passed unchanged to the repository to select which reward types come back.
        repository.getRewardTypes(type).observeForever { response ->
            _rewardTypeResponse.value = response
        }
    }

    fun fetchCategoryItemsData(appId: Int, compId: Int, branchId: Int) {
        repository.getCategoryItemsData(appId, compId, branchId).observeForever { response ->
            _categoryItemsResponse.value = response
        }
    }

    fun fetchCategorySpecItemsData(appId: Int, compId: Int, branchId: Int) {
        repository.getCategorySpecItemsData(appId, compId, branchId).observeForever { response ->
            _categorySpecItemsResponse.value = response
        }
    }

    /**
     * The argument order here is compId, branchId, appId, unlike the earlier fetch methods, so
     * callers must match it.
     */
    fun fetchProductsData(compId: Int, branchId: Int, appId: Int) {
        repository.getProductsData(compId, branchId, appId).observeForever { response ->
            _productsDataResponse.value = response
        }
    }

    fun fetchFreeProductsData(compId: Int, branchId: Int, appId: Int) {
        repository.getFreeProductsData(compId, branchId, appId).observeForever { response ->
            _freeProductsDataResponse.value = response
        }
    }

    fun fetchFreeSpecProductsData(compId: Int, branchId: Int, appId: Int) {
        repository.getFreeSpecProductsData(compId, branchId, appId).observeForever { response ->
            _freeSpecProductsDataResponse.value = response
        }
    }

    /**
     * This sends jsonRequest through repository.postCoupons despite the method name, and every
     * emitted result is posted to postResponse.
     */
    fun postLoyaltyPoints(jsonRequest: String) {
        repository.postCoupons(jsonRequest).observeForever { response ->
            _postResponse.postValue(response)
        }
    }


    /**
     * It works like postLoyaltyPoints but goes through updateCoupons, with each emitted result
     * posted to updateResponse.
     */
    fun updateLoyaltyPoints(jsonRequest: String) {
        repository.updateCoupons(jsonRequest).observeForever { response ->
            _updateResponse.postValue(response)

        }
    }

}
