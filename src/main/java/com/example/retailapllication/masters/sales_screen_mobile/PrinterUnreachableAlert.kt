/*
 * Alerts that the connected printer's IP and port cannot be reached.
 */
package com.example.retailapllication.masters.sales_screen_mobile

suspend fun SalesScreenMobile.showPrinterUnreachableAlert() {
    showAlertDialog("Printer $connectedIp:$connectedPort is not reachable.")
}
