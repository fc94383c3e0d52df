package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentOrderDtl
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PostBookingOrderDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditOrderWithSelectionCallback(
    private val salesScreen: SalesScreenMobile,
    private val tabIdNew: String?,
    private val selectedOrderSalesId: Pair<String?, String?>?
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
            // A null tab id throws here, before any of the tab's maps are touched.
            salesScreen.orderedData.put(tabIdNew!!, "Transaction Completed")
            // The printed order id is the first element of the selected pair; a null pair or a
            // null first element gives an empty string.
            val orderId = selectedOrderSalesId?.first ?: ""

            // The first order detail is taken from the server reply, with a default object when
            // the list is missing or empty.
            val orderDetails =
                order?.orderDetails?.firstOrNull() ?: PostBookingOrderDetails()
            salesScreen.printOrderData.put(tabIdNew, Pair(orderId, orderDetails))
            val paymentDetails = order?.paymentOrderDtl
                ?.firstOrNull() ?: PaymentOrderDtl()
            salesScreen.printPaymentDetails.put(tabIdNew, paymentDetails)
            salesScreen.animateOrderPage.put(tabIdNew, "Yes")

            salesScreen.clearAllLocalPaperData()
            salesScreen.visibiliePaymentScreen()
            // Throws if alertDialog is null at the time the reply arrives.
            salesScreen.alertDialog!!.dismiss()
        } else {
            salesScreen.commonMessage(
                salesScreen,
                response.body()?.response ?: response.message(),
                R.drawable.sales_screen_check_mark_failed
            )
            // errorBody().string() consumes the body, so this log is its only read.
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
