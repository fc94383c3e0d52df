/*
 * Connects OfferCodeRepository to the UI for coupon offers and the dropdown, category and product
 * lists the offer form uses. Every method forwards its arguments to one repository call and stores
 * the result in a private MutableLiveData that observers see only as LiveData. Results from
 * callbacks, and from the post and update calls, are written with postValue. The other
 * LiveData-returning calls are observed with observeForever and written with setValue, so those
 * methods must be called on the main thread. Each backing field has exactly one writer method.
 */
package com.example.retailapllication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.GetOfferCodeMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.repository.OfferCodeRepository

class OfferCodeViewModel(private val repository: OfferCodeRepository) : ViewModel() {

    private val _couponOffer = MutableLiveData<GetOfferCodeMainGet>()
    /**
     * A getter-backed read-only view; loadCOuponsOffer is its only writer.
     */
    val couponOffer: LiveData<GetOfferCodeMainGet> get() = _couponOffer

    private val _deleteResponse = MutableLiveData<CommonData>()
    val deleteResponse: LiveData<CommonData> = _deleteResponse


    private val _offerMainResponse = MutableLiveData<OfferMainGet>()
    val offerMainResponse: LiveData<OfferMainGet> = _offerMainResponse


    private val _rewardTypeResponse = MutableLiveData<RewardTypeMainGet>()
    val rewardTypeResponse: LiveData<RewardTypeMainGet> = _rewardTypeResponse


    private val _categoryItemsResponse = MutableLiveData<CategoryMainGet>()
    val categoryItemsResponse: LiveData<CategoryMainGet> = _categoryItemsResponse

    /**
     * This is separate from categoryItemsResponse, so the plain and the spec category lists can be
     * loaded at the same time without clobbering each other.
     */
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
     * postResponse and updateResponse are written with postValue rather than the direct assignment
     * the fetch methods use, so their observers get new values on a later main-thread pass.
     */
    private val _postResponse = MutableLiveData<CommonData>()
    val postResponse: LiveData<CommonData> = _postResponse

    private val _updateResponse = MutableLiveData<CommonData>()
    val updateResponse: LiveData<CommonData> = _updateResponse


    /**
     * The repository hands back the result through a callback, so postValue moves it to the main
     * thread; results posted close together may collapse into the latest.
     */
    fun loadCOuponsOffer(appId: Int, compId: Int, branchId: Int) {
        repository.getCouponsOffer(appId, compId, branchId) { mainData ->
            _couponOffer.postValue(mainData)
        }
    }


    /**
     * The response goes two ways, queued to deleteResponse observers and passed directly to the
     * callback on the repository's thread. The callback usually runs first.
     */
    fun deleteData(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) {
        repository.deletedData(uniqueId, status, userId) { response: CommonData ->
            // Post the response to LiveData
            _deleteResponse.postValue(response)

            // Invoke the callback with the response
            callback.invoke(response)
        }
    }

    fun fetchOfferMainSearchDropDown(appId: Int, compId: Int, branchId: Int) {
        val liveData = repository.getOfferMainSearchDropDown(appId, compId, branchId)
        // With no lifecycle owner, this observer copies every later emission of the repository
        // LiveData into offerMainResponse.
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
     * The argument order is compId, branchId, appId, and the repository receives it in that order,
     * so appId-first call sites must reorder.
     */
    fun fetchProductsData(compId: Int, branchId: Int, appId: Int) {
        val liveData = repository.getProductsData(compId, branchId, appId)
        liveData.observeForever { result ->
            _productsDataResponse.value = result
        }
    }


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


    /**
     * The request is sent through repository.postCoupons, and every CommonData emitted by the
     * returned LiveData is mirrored into postResponse.
     */
    fun postLoyaltyPoints(jsonRequest: String) {
        val mainData = repository.postCoupons(jsonRequest)
        mainData.observeForever { response ->
            _postResponse.postValue(response)
        }
    }

    /**
     * The request is forwarded to repository.updateCoupons, and each result it emits goes to
     * updateResponse.
     */
    fun updateLoyaltyPoints(jsonRequest: String) {
        val mainData = repository.updateCoupons(jsonRequest)
        mainData.observeForever { response ->
            _updateResponse.postValue(response)
        }
    }


}
