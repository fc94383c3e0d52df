/*
 * Fetches the dashboard report for a date range; on success it sets graph mode "N" and redraws the
 * chart on the main thread, and on failure it only logs.
 */
package com.example.retailapllication.masters.dashboardreport

import android.util.Log
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun DashBoardReport.loadDateRangeReport(apisdf: SimpleDateFormat, startDate: Long, endDate: Long) {
    // Both bounds are epoch milliseconds and are formatted with apisdf into the date strings the
    // request takes.
    getdashboardDateReport(
        onSuccess = {
            lifecycleScope.launch(Dispatchers.Main) {
                currentDate = "N"
                renderGraphChart("Take", currentDate)
            }
        },
        onFailure = {
            lifecycleScope.launch(Dispatchers.Main) {
                Log.d("noStatus","Date Wise Data : NoStatus")
            }
        },
        apisdf.format(Date(startDate)),
        apisdf.format(Date(endDate))
    )
}
