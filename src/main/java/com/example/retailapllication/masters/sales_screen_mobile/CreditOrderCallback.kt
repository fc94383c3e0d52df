/*
 * Handles the reply to a credit-order booking request and moves the sales screen on for one tab. A
 * successful reply with a body shows the server's message and writes this tab's entries into the
 * screen's per-tab maps: order status, order id with the first order detail for printing, the
 * first payment detail, and the page-animation flag. The screen's local data is then cleared, the
 * payment screen is shown and the dialog is closed. An error reply or a network failure only shows
 * a failure message and logs it, so none of the tab's maps change.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentOrderDtl
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PostBookingOrderDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditOrderCallback(
    private val salesScreen: SalesScreenMobile,
    private val tabIdNew: String?
) : Callback<PostBookingMainPojo?> {
    override fun onResponse(
        call: Call<PostBookingMainPojo?>,
        response: Response<PostBookingMainPojo?>
    ) {
        if (response.isSuccessful && response.body() != null) {
            val order = response.body()
            val rawResponse = response.raw()
            Log.d(
                "BookingRes",
                "Response Successful : " + rawResponse + order?.orderId
            )

            salesScreen.commonMessage(
                salesScreen, response.body()!!.response
                    .toString(), R.drawable.sales_screen_check_mark_sucess
            )
            // tabIdNew is the key for every map written below, so a null tab id throws here before
            // any print data is stored.
            salesScreen.orderedData.put(tabIdNew!!, "Transaction Completed")
            // A reply without an id still yields a printable entry, labelled "Unknown Order ID".
            val orderId = order?.orderId ?: "Unknown Order ID"

            // Only the first order detail is kept; a null or empty list falls back to a default
            // object, so the print map always gets a value.
            val orderDetails =
                order?.orderDetails?.firstOrNull() ?: PostBookingOrderDetails()
            salesScreen.printOrderData.put(tabIdNew, Pair(orderId, orderDetails))
            val paymentDetails = order?.paymentOrderDtl
                ?.firstOrNull() ?: PaymentOrderDtl()
            salesScreen.printPaymentDetails.put(tabIdNew, paymentDetails)
            salesScreen.animateOrderPage.put(tabIdNew, "Yes")

            salesScreen.clearAllLocalPaperData()
            salesScreen.visibiliePaymentScreen()
            // alertDialog must already be set when the reply arrives, because the !! throws on
            // null.
            salesScreen.alertDialog!!.dismiss()
        } else {
            // The server's own message is shown if a body exists, otherwise the HTTP status
            // message.
            salesScreen.commonMessage(
                salesScreen,
                response.body()?.response ?: response.message(),
                R.drawable.sales_screen_check_mark_failed
            )
            // Reading errorBody().string() consumes the stream, so it can be read only once.
            Log.e(
                "BookingRes",
                "Response is null or unsuccessful: " + if (response.errorBody() != null
                    ) response.errorBody()!!.string() else null
            )
        }
    }

    override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) {
        salesScreen.commonMessage(
            salesScreen,
            t.localizedMessage.toString(),
            R.drawable.sales_screen_check_mark_failed
        )
        Log.e("BookingRes", "onFailure: " + t.message, t)
    }
}
