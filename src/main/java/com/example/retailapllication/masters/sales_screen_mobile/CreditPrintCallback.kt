/*
 * Handles the reply to a credit-bill request. On a successful HTTP response it reloads the dine-in
 * print list and order id from the stored table or chair order, starts the credit print and closes
 * both dialogs.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.AlertDialog
import android.app.Dialog

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditPrintCallback(val dineInFlow: DineInFlow,
                          val checkDineIn:String,
                          val reprintDialog:Dialog,
                          val dialog:AlertDialog) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {

        if (response.isSuccessful) {
            // The list is cleared first so it holds only the order chosen below.
            dineInFlow.dineInDetailsPrint.clear()
            // Any value other than "Table", in any case, takes the chair branch. Both branches
            // read index 0, so the stored order lists must not be empty.
            if (checkDineIn.equals("Table", ignoreCase = true)) {
                val orderDetailID1 = dineInFlow.tableItemStored.tableLevelSerDetails[0].orderDetails[0]
                dineInFlow.strOrderID = orderDetailID1.orderId.toString()
                val orderDetails = dineInFlow.tableItemStored.tableLevelSerDetails[0].orderDetails
                dineInFlow.dineInDetailsPrint.addAll(orderDetails)
            } else {
                val orderDetailID2 = dineInFlow.chairItemStored.orderDetails[0]
                dineInFlow.strOrderID = orderDetailID2.orderId.toString()
                dineInFlow.dineInDetailsPrint.addAll(dineInFlow.chairItemStored.orderDetails)
            }

            dineInFlow.getPrintDineIn("Credit")
            reprintDialog.dismiss()
            dialog.dismiss()
        }
    }

    override fun onFailure(call: Call<CommonData?>, t: Throwable) {

    }
}
