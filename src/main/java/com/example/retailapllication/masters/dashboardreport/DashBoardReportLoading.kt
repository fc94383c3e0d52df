/*
 * Helpers on DashBoardReport: one sets graph mode "Y" and redraws, the other only logs.
 */
package com.example.retailapllication.masters.dashboardreport

import android.util.Log

suspend fun DashBoardReport.showYearGraph() {
    currentDate = "Y"
    renderGraphChart("Take", currentDate)
}

suspend fun DashBoardReport.logGraphNoStatus() {
    Log.d("noStatus", "Graph data: NoStatus")
}
