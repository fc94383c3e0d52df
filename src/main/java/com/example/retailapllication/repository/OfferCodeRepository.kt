/*
 * Wraps the offer-code endpoints of the shared API. Listing and deleting answer through a callback
 * that runs only on a successful body, while create and update return LiveData that stays without
 * a value on error. The look-ups and the api client come from OfferLookupRepository.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.GetOfferCodeMainGet

/** Offer codes (GET/POST/PUT/DELETE OfferCode); the method names follow CouponRepository. */
class OfferCodeRepository : OfferLookupRepository() {

    fun getCouponsOffer(appId: Int, compId: Int, branchId: Int, callback: (GetOfferCodeMainGet) -> Unit) =
        api.getOfferCode(appId, compId, branchId).deliver(callback)

    fun deletedData(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) =
        api.deleteOfferCode(uniqueId, status, userId).deliver(callback)

    fun postCoupons(json: String): LiveData<CommonData> = api.postOfferCode(json).asLiveData()

    fun updateCoupons(json: String): LiveData<CommonData> = api.updateOfferCode(json).asLiveData()
}
