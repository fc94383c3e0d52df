/*
 * Wraps the loyalty point requests on the api from OfferLookupRepository. getLoyaltyPoints and
 * deleteLoyatyPoints pass the reply to a callback, while the create and update calls send a JSON
 * string and return a LiveData of the reply.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.LoyatyPointsMainData

/** Loyalty points (GET/POST/PUT/DELETE LoyaltyPoints). */
class LoyatyRepository : OfferLookupRepository() {

    fun getLoyaltyPoints(appId: Int, compId: Int, branchId: Int, callback: (LoyatyPointsMainData) -> Unit) =
        api.getLoyaltyPoints(appId, compId, branchId).deliver(callback)

    fun deleteLoyatyPoints(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) =
        api.deleteLoyatyPoints(uniqueId, status, userId).deliver(callback)

    fun postLoyaltyPoints(json: String): LiveData<CommonData> = api.postLoyaltyPoints(json).asLiveData()

    fun updateLoyaltyPoints(json: String): LiveData<CommonData> = api.updateLoyaltyPoints(json).asLiveData()
}
