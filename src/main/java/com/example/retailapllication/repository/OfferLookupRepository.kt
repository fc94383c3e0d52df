/*
 * Base for the offer repositories. It fetches the API interface from APIClientNew on each access
 * and turns every look-up request into LiveData through asLiveData, so a failed request leaves its
 * LiveData without a value.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.RewardTypeMainGet

/**
 * The look-ups every offer screen needs (active offers, reward types, categories, products); the
 * coupon, loyalty, offer-code and promo-code repositories add their own records on top.
 */
open class OfferLookupRepository {

    /**
     * A getter rather than a stored field, so every use asks APIClientNew for its current client
     * instead of keeping one.
     */
    protected val api: APInterface
        get() = APIClientNew.getapiClient().apiInterface

    /**
     * Always sends "A" as the fourth argument; callers cannot choose another value.
     */
    fun getOfferMainSearchDropDown(appId: Int, compId: Int, branchId: Int): LiveData<OfferMainGet> =
        api.getOfferMasterMain1(appId, compId, branchId, "A").asLiveData()

    fun getRewardTypes(type: String): LiveData<RewardTypeMainGet> = api.getRewardTypes(type).asLiveData()

    fun getCategoryItemsData(appId: Int, compId: Int, branchId: Int): LiveData<CategoryMainGet> =
        api.getProdCat(appId, compId, branchId).asLiveData()

    /**
     * Same request and result as getCategoryItemsData; each call still gets a new LiveData from
     * asLiveData.
     */
    fun getCategorySpecItemsData(appId: Int, compId: Int, branchId: Int): LiveData<CategoryMainGet> =
        api.getProdCat(appId, compId, branchId).asLiveData()

    /**
     * Argument order is compId, branchId, appId, unlike the category methods; the two free-product
     * methods below send this same "P" request.
     */
    fun getProductsData(compId: Int, branchId: Int, appId: Int): LiveData<ItemNameSearchMain> =
        api.getItemSearch(compId, branchId, appId, "P").asLiveData()

    fun getFreeProductsData(compId: Int, branchId: Int, appId: Int): LiveData<ItemNameSearchMain> =
        api.getItemSearch(compId, branchId, appId, "P").asLiveData()

    fun getFreeSpecProductsData(compId: Int, branchId: Int, appId: Int): LiveData<ItemNameSearchMain> =
        api.getItemSearch(compId, branchId, appId, "P").asLiveData()
}
