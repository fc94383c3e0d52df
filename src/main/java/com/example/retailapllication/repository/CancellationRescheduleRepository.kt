/*
 * Wraps four cancellation and reschedule rule requests. The read and the delete hand their parsed
 * reply to a callback through deliver, while the create and update calls send a JSON string and
 * return a LiveData of the reply.
 */
package com.example.retailapllication.repository

import androidx.lifecycle.LiveData
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CancellationRescheduleRulesMainGet
import com.example.retailapllication.bean.CommonData

/**
 * Cancellation and reschedule rules (GET/POST/PUT/DELETE CancelReshRules); the method names are
 * those of LoyatyRepository.
 */
class CancellationRescheduleRepository {

    /**
     * A getter, so every call asks APIClientNew for the interface again.
     */
    private val api get() = APIClientNew.getapiClient().apiInterface

    fun getLoyaltyPoints(appId: Int, compId: Int, branchId: Int, callback: (CancellationRescheduleRulesMainGet) -> Unit) =
        api.getcancellationRescheduleRules(appId, compId, branchId).deliver(callback)

    fun deleteLoyatyPoints(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) =
        api.deletecancellationRescheduleRules(uniqueId, status, userId).deliver(callback)

    fun postLoyaltyPoints(json: String): LiveData<CommonData> = api.CancelReshRulesPost(json).asLiveData()

    fun updateLoyaltyPoints(json: String): LiveData<CommonData> = api.CancelReshRulesPut(json).asLiveData()
}
