/*
 * Retrofit callback for the date-range dashboard request: it replaces the report's dateLayoutRes
 * with the response data and calls the success hook, or logs and calls the failure hook.
 */
package com.example.retailapllication.masters.dashboardreport

import android.util.Log
import com.example.retailapllication.bean.NewDashboardReportDateMain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardDateReportCallback(
    private val selectedFromDate: String,
    private val selectedToDate: String,
    private val dashBoardReport: DashBoardReport,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : Callback<NewDashboardReportDateMain> {

    override fun onResponse(
        call: Call<NewDashboardReportDateMain>,
        response: Response<NewDashboardReportDateMain>
    ) {
        Log.d("getReportGraph", "Graph API: ${response.raw()}")
        Log.d("getReportGraph", "Graph API: $selectedFromDate")
        Log.d("getReportGraph", "Graph API: $selectedToDate")

        // Cleared before the success check, so an unsuccessful HTTP response leaves the list empty
        // rather than stale.
        dashBoardReport.dateLayoutRes.clear()

        if (response.isSuccessful) {
            // A null body or null data yields an empty list, and the list is assigned before
            // onSuccess so the hook sees it.
            dashBoardReport.dateLayoutRes = response.body()?.data?.toMutableList() ?: mutableListOf()
            onSuccess()
        } else {
            Log.e("API Error", "Response not successful: ${response.message()}")
            onFailure()
        }
    }

    /**
     * Transport or conversion failures skip the clear, so earlier rows stay in dateLayoutRes.
     */
    override fun onFailure(call: Call<NewDashboardReportDateMain>, t: Throwable) {
        Log.e("API Error", "Failure: ${t.message}")
        onFailure()
    }
}
