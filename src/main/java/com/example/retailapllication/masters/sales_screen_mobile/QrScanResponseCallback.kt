/*
 * Handles the server's reply after a UPI QR payment is posted. On success it shows the server's
 * message and rebuilds dineInFlow's print list from the stored table or chair orders. It then
 * prints with payment mode "UPI" and closes both the reprint and QR dialogs. An unsuccessful
 * response is only logged and leaves both dialogs open.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Dialog
import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QrScanResponseCallback(
    private val dineInFlow: DineInFlow,
    private val checkDineIn: String,
    private val reprintDialog: Dialog
) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        Log.d("putresponse", "onResponse: " + response.raw())
        if (response.isSuccessful) {

            // Clearing first keeps orders from an earlier print out of this receipt.
            dineInFlow.dineInDetailsPrint.clear()
            Toast.makeText(dineInFlow.activityContext, response.body()?.response, Toast.LENGTH_SHORT)
                .show()
            // Any value other than "Table" (ignoring case) takes the chair branch. Both branches
            // expect at least one order, and the table branch reads only the first service detail.
            if (checkDineIn.equals("Table", ignoreCase = true)) {
                dineInFlow.strOrderID = dineInFlow.tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId.toString()
                dineInFlow.dineInDetailsPrint.addAll(dineInFlow.tableItemStored.tableLevelSerDetails[0].orderDetails)
            } else {
                dineInFlow.strOrderID = dineInFlow.chairItemStored.orderDetails[0].orderId.toString()
                dineInFlow.dineInDetailsPrint.addAll(dineInFlow.chairItemStored.orderDetails)
            }
            dineInFlow.getPrintDineIn("UPI")

            reprintDialog.dismiss()
            dineInFlow.qrdialog.dismiss()
        }
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
    }
}
