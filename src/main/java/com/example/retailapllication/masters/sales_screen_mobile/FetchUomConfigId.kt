/*
 * Looks up the numeric config id for a unit of measure name by fetching the "Unit Of Measure" list
 * and matching on config name. The request runs synchronously through execute(), so the calling
 * coroutine's thread does the network wait.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import com.example.retailapllication.apiNew.APIClientNew

// Returns 0 when the request fails or no unit of measure matches.
suspend fun fetchUomConfigId(uomName: String): Int =
    try {
        val response = APIClientNew.getapiClient().apiInterface.getUOMSpinner("Unit Of Measure").execute()
        if (response.isSuccessful && response.body() != null) {
            val uom = response.body()
            Log.d("getUOMConfigId", "Response body: ${response.body()}")
            // Case is ignored and the first match wins, so "kg" finds an entry named "KG".
            val matched = uom?.data?.find { it.configName.equals(uomName, ignoreCase = true) }
            // When nothing matches, this !! throws and the catch below turns that into 0.
            val configId = matched!!.configId
            val configName = matched.configName
            Log.d("getUOMConfigId", " RESPONSE_P: $configId~~~$configName")
            matched.configId ?: 0
        } else {
            Log.d("getUOMConfigId", "API response error: ${response.errorBody()?.string()}")
            0
        }
    } catch (e: Exception) {
        Log.e("getUOMConfigId", "Exception: ${e.localizedMessage}")
        0
    }
