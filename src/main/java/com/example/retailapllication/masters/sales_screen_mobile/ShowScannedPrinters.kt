/*
 * Closes the scan progress dialog and either reports that no printers were found or shows a pick
 * list of the scanned printers.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.rt.printerlibrary.ipscan.IpScanner.DeviceBean

internal fun SalesScreenMobile.showScannedPrinters(scannedList: List<DeviceBean>) {
    progressDialog?.dismiss()
    if (scannedList.isEmpty()) {
        showAlertDialog("No printers found.")
    } else {
        // Add "Manual Entry" as the last item
        val extendedList = scannedList.toMutableList()
        // The placeholder uses deviceIp to carry the label, with port 0 and an empty MAC address.
        extendedList.add(DeviceBean().apply {
            deviceIp = "Manual Entry"
            devicePort = 0
            macAddress = ""
        })
        
        showIpDialogWithList("Select a Printer", extendedList)
    }
}
