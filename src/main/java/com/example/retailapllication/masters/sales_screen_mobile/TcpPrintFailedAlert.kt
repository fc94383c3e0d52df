/*
 * Shows an alert carrying the message of a failed TCP print.
 */
package com.example.retailapllication.masters.sales_screen_mobile

suspend fun SalesScreenMobile.showTcpPrintFailedAlert(e: Exception) {
    showAlertDialog("TCP Print Failed: ${e.message}")
}
