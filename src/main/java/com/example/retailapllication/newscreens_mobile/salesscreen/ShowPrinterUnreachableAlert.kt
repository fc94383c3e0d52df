/*
 * Shows an alert naming the connected printer's IP and port as unreachable.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

private suspend fun NewMobileSalesScreenMob.showPrinterUnreachableAlert() {
    showAlertDialog("Printer $connectedIp:$connectedPort is not reachable.")
}
