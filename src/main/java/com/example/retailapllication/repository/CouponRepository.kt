/*
 * Wraps the coupon offer requests on the api from OfferLookupRepository. The read and the delete
 * pass their reply to a callback, while the create and update calls send a JSON string and return
 * a LiveData of the reply.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CouponOfferMainGet

/** Coupon-wise offers (GET/POST/PUT/DELETE Coupons). */
class CouponRepository : OfferLookupRepository() {

    fun getCouponsOffer(appId: Int, compId: Int, branchId: Int, callback: (CouponOfferMainGet) -> Unit) =
        api.getCouponsOffer(appId, compId, branchId).deliver(callback)

    fun deletedData(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) =
        api.deleteCoupons(uniqueId, status, userId).deliver(callback)

    fun postCoupons(json: String): LiveData<CommonData> = api.postCoupons(json).asLiveData()

    fun updateCoupons(json: String): LiveData<CommonData> = api.updateCoupons(json).asLiveData()
}
