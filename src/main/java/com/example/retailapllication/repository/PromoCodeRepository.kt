/*
 * Same shape as the offer-code repository but on the promo-code endpoints. Listing and deleting
 * call back only with a successful body, create and update post the reply to LiveData, and the
 * look-ups come from OfferLookupRepository.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PromoCodeMainGet

/** Promo codes (GET/POST/PUT/DELETE PromoCode); the method names follow CouponRepository. */
class PromoCodeRepository : OfferLookupRepository() {

    fun getCouponsOffer(appId: Int, compId: Int, branchId: Int, callback: (PromoCodeMainGet) -> Unit) =
        api.getPromoCode(appId, compId, branchId).deliver(callback)

    fun deletedData(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) =
        api.deletePromoCode(uniqueId, status, userId).deliver(callback)

    fun postCoupons(json: String): LiveData<CommonData> = api.postPromoCode(json).asLiveData()

    fun updateCoupons(json: String): LiveData<CommonData> = api.updatePromoCode(json).asLiveData()
}
