/*
 * Bridges LoyatyRepository to the UI for loyalty points and the lookup lists a loyalty screen
 * needs. Each public method starts one repository request and copies its result into one private
 * MutableLiveData, which is exposed only as a read-only LiveData. Two repository styles are
 * handled: callback methods, whose results are sent with postValue, and methods that return
 * LiveData, which are bridged with observeForever. The observeForever methods write with setValue,
 * so they must be called on the main thread. No backing field is written by more than one method.
 */
package com.example.retailapllication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.LoyatyPointsMainData
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.repository.LoyatyRepository

class LoyatyViewModel(private val repository: LoyatyRepository) : ViewModel() {
    private val _loyaltyPoints = MutableLiveData<LoyatyPointsMainData>()
    /**
     * The custom getter returns the mutable field typed as LiveData, so screens can observe it but
     * cannot write to it; only loadLoyaltyPoints writes it.
     */
    val loyaltyPoints: LiveData<LoyatyPointsMainData> get() = _loyaltyPoints

    /**
     * Written only by deleteLoyatyPoints, which also passes the same response straight to its
     * caller's callback.
     */
    private val _deleteResponse = MutableLiveData<CommonData>()
    val deleteResponse: LiveData<CommonData> = _deleteResponse

    private val _postResponse = MutableLiveData<CommonData>()
    val postResponse: LiveData<CommonData> = _postResponse

    private val _updateResponse = MutableLiveData<CommonData>()
    val updateResponse: LiveData<CommonData> = _updateResponse

    private val _offerMainResponse = MutableLiveData<OfferMainGet>()
    val offerMainResponse: LiveData<OfferMainGet> = _offerMainResponse


    private val _rewardTypeResponse = MutableLiveData<RewardTypeMainGet>()
    val rewardTypeResponse: LiveData<RewardTypeMainGet> = _rewardTypeResponse


    private val _categoryItemsResponse = MutableLiveData<CategoryMainGet>()
    val categoryItemsResponse: LiveData<CategoryMainGet> = _categoryItemsResponse

    private val _categorySpecItemsResponse = MutableLiveData<CategoryMainGet>()
    val categorySpecItemsResponse: LiveData<CategoryMainGet> = _categorySpecItemsResponse


    private val _productsDataResponse = MutableLiveData<ItemNameSearchMain>()
    val productsDataResponse: LiveData<ItemNameSearchMain> = _productsDataResponse


    private val _freeProductsDataResponse = MutableLiveData<ItemNameSearchMain>()
    val freeProductsDataResponse: LiveData<ItemNameSearchMain> = _freeProductsDataResponse


    private val _freeSpecProductsDataResponse = MutableLiveData<ItemNameSearchMain>()
    val freeSpecProductsDataResponse: LiveData<ItemNameSearchMain> =
        _freeSpecProductsDataResponse

    /**
     * postValue is used because the repository callback may run off the main thread; if two
     * results are posted before the main thread handles them, observers receive only the later
     * one.
     */
    fun loadLoyaltyPoints(appId: Int, compId: Int, branchId: Int) {
        repository.getLoyaltyPoints(appId, compId, branchId) { mainData ->
            _loyaltyPoints.postValue(mainData)
        }
    }

    fun deleteLoyatyPoints(
        uniqueId: String,
        status: String,
        userId: String,
        callback: (CommonData) -> Unit
    ) {
        repository.deleteLoyatyPoints(uniqueId, status, userId) { response: CommonData ->
            _deleteResponse.postValue(response)
            // This runs on whatever thread the repository uses, right after the post is queued, so
            // the caller usually sees the response before LiveData observers do.
            callback.invoke(response)
        }
    }

    /**
     * jsonRequest goes to the repository unchanged. Because observeForever has no lifecycle owner,
     * every value the returned LiveData emits is copied into postResponse, not just the first.
     */
    fun postLoyaltyPoints(jsonRequest: String) {
        val mainData = repository.postLoyaltyPoints(jsonRequest)
        mainData.observeForever { response ->
            _postResponse.postValue(response)
        }
    }

    /**
     * Same bridge as postLoyaltyPoints, but the result goes to updateResponse.
     */
    fun updateLoyaltyPoints(jsonRequest: String) {
        val mainData = repository.updateLoyaltyPoints(jsonRequest)
        mainData.observeForever { response ->
            _updateResponse.postValue(response)
        }
    }

    fun fetchOfferMainSearchDropDown(appId: Int, compId: Int, branchId: Int) {
        val liveData = repository.getOfferMainSearchDropDown(appId, compId, branchId)
        // observeForever and the synchronous value assignment both require the main thread, so
        // call this method from there.
        liveData.observeForever { result ->
            _offerMainResponse.value = result
        }
    }

    fun fetchRewardTypes(type: String) {
        val liveData = repository.getRewardTypes(type)
        liveData.observeForever { result ->
            _rewardTypeResponse.value = result
        }
    }


    fun fetchCategoryItemsData(appId: Int, compId: Int, branchId: Int) {
        val liveData = repository.getCategoryItemsData(appId, compId, branchId)
        liveData.observeForever { result ->
            _categoryItemsResponse.value = result
        }
    }


    fun fetchCategorySpecItemsData(appId: Int, compId: Int, branchId: Int) {
        val liveData = repository.getCategorySpecItemsData(appId, compId, branchId)
        liveData.observeForever { result ->
            _categorySpecItemsResponse.value = result
        }
    }


    /**
     * The parameters are ordered compId, branchId, appId, unlike the appId-first fetch methods
     * above, and they reach the repository in that order.
     */
    fun fetchProductsData(compId: Int, branchId: Int, appId: Int) {
        val liveData = repository.getProductsData(compId, branchId, appId)
        liveData.observeForever { result ->
            _productsDataResponse.value = result
        }
    }


    /**
     * The result goes to freeProductsDataResponse, which is kept apart from productsDataResponse
     * so the two lists never overwrite each other.
     */
    fun fetchFreeProductsData(compId: Int, branchId: Int, appId: Int) {
        val liveData = repository.getFreeProductsData(compId, branchId, appId)
        liveData.observeForever { result ->
            _freeProductsDataResponse.value = result
        }
    }


    fun fetchFreeSpecProductsData(compId: Int, branchId: Int, appId: Int) {
        val liveData = repository.getFreeSpecProductsData(compId, branchId, appId)
        liveData.observeForever { result ->
            _freeSpecProductsDataResponse.value = result
        }
    }


}
