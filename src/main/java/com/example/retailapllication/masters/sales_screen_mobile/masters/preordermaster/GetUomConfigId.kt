/*
 * Fetches the "Unit Of Measure" config list with a blocking Retrofit call and returns the configId
 * whose name matches uomName, ignoring case. Every failure path returns 0: an unsuccessful
 * response, a null configId, and any exception, including the one thrown when no name matches.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.UOMSpinnerMainBooking

// Looks up the config id of the unit of measure with the given name; 0 when not found or on error
internal suspend fun getUomConfigId(uomName: String): Int {
    return try {
        val apiClient = APIClientNew.getapiClient()
        val response =
            apiClient.getapiInterface().getUOMSpinner("Unit Of Measure").execute()
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body() as UOMSpinnerMainBooking
            Log.d("getUOMConfigId", "Response body: ${response.body()}")
            val uomconfigBooking = responseBody.data.firstOrNull {
                it.configName.equals(uomName, ignoreCase = true)
            }
            // When nothing matches, this !! throws NullPointerException, and the catch below turns
            // it into 0.
            val respondata = uomconfigBooking!!
            val configid = respondata.configId
            val configname = respondata.configName
            Log.d("getUOMConfigId", " RESPONSE_P: $configid" + "~~~" + configname)
            uomconfigBooking.configId ?: 0
        } else {
            Log.d(
                "getUOMConfigId",
                "API response error: ${response.errorBody()?.string()}"
            )
            0
        }
    } catch (e: Exception) {
        Log.e("getUOMConfigId", "Exception: ${e.localizedMessage}")
        0
    }
}
