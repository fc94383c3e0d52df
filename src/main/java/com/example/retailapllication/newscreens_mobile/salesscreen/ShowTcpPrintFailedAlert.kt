/*
 * Shows an alert with the exception's message after a failed TCP print.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

private suspend fun NewMobileSalesScreenMob.showTcpPrintFailedAlert(e: Exception) {
    showAlertDialog("TCP Print Failed: ${e.message}")
}
