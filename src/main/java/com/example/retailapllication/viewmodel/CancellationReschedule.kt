/*
 * Exposes cancellation and reschedule rule data, plus the results of delete, create and update
 * requests, as read-only LiveData backed by private mutable copies. Each method hands its
 * arguments to the repository and forwards the response into the matching LiveData, so screens
 * observe these properties rather than using return values.
 */
package com.example.retailapllication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.retailapllication.bean.CancellationRescheduleRulesMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.repository.CancellationRescheduleRepository

class CancellationReschedule(private val repository: CancellationRescheduleRepository) : ViewModel() {

    /**
     * Holds the fetched rules despite its name; only loadLoyaltyPoints fills it.
     */
    private val _loyaltyPoints = MutableLiveData<CancellationRescheduleRulesMainGet>()
    val loyaltyPoints: LiveData<CancellationRescheduleRulesMainGet> get() = _loyaltyPoints

    private val _deleteResponse = MutableLiveData<CommonData>()
    val deleteResponse: LiveData<CommonData> get() = _deleteResponse // LiveData for observers

    private val _postResponse = MutableLiveData<CommonData>()
    val postResponse: LiveData<CommonData> get() = _postResponse // LiveData for observers

    private val _updateResponse = MutableLiveData<CommonData>()
    val updateResponse: LiveData<CommonData> get() = _updateResponse // LiveData for observers




    fun loadLoyaltyPoints(appId: Int, compId: Int, branchId: Int) {
        // postValue lets the repository callback run on any thread, and observers still receive
        // the value on the main thread.
        repository.getLoyaltyPoints(appId, compId, branchId) { data ->
            _loyaltyPoints.postValue(data)
        }
    }
    fun deleteLoyatyPoints(uniqueId: String, status: String, userId: String, callback: (CommonData) -> Unit) {
        repository.deleteLoyatyPoints(uniqueId, status, userId) { deleteResponse ->
            _deleteResponse.postValue(deleteResponse)
            // The caller's callback gets the response at once, while deleteResponse observers see
            // it only once the posted value is dispatched.
            callback(deleteResponse)
        }
    }

    fun postLoyaltyPoints(jsonRequest: String) {
        // observeForever has no lifecycle owner, so every response the returned LiveData emits is
        // copied into postResponse.
        repository.postLoyaltyPoints(jsonRequest).observeForever { response ->
            _postResponse.postValue(response)
        }
    }


    fun updateLoyaltyPoints(jsonRequest: String) {
        repository.updateLoyaltyPoints(jsonRequest).observeForever { response ->
            _updateResponse.postValue(response)

        }
    }

}
