/*
 * Looks up the numeric id of a unit of measure by name. It fetches the "Unit Of Measure" config
 * list synchronously, takes the first entry whose name matches ignoring case, and returns its
 * configId.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log

import com.example.retailapllication.apiNew.APIClientNew

private suspend fun NewMobileSalesScreenMob.getUOMConfigId(uomName: String): Int =
    try {
        val apiResponse = APIClientNew.getapiClient().getapiInterface().getUOMSpinner("Unit Of Measure").execute()
        if (apiResponse.isSuccessful && apiResponse.body() != null) {
            val resp = apiResponse.body()
            Log.d("getUOMConfigId", "Response body: ${apiResponse.body()}")
            // A missing match throws here and ends in the catch below
            val selected = resp?.data?.firstOrNull { o -> o.configName.equals(uomName, ignoreCase = true) }!!
            val id = selected.configId
            Log.d("getUOMConfigId", " RESPONSE_P: $id~~~${selected.configName}")
            // Returns 0 for a null id, an error response, no match or any exception, so 0 stands
            // for every failure.
            id ?: 0
        } else {
            val err = apiResponse.errorBody()?.string(); Log.d("getUOMConfigId", "API response error: $err"); 0
        }
    } catch (e: Exception) { Log.e("getUOMConfigId", "Exception: ${e.localizedMessage}"); 0 }
