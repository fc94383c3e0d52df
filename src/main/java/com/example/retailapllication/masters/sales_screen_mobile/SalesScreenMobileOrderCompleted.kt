/*
 * Two extensions of SalesScreenMobile for the end of a sale. One runs the completed-order
 * animations and fills the paid-lines list. The other wires the order panel's adapter back to the
 * screen's own deletedata and editProduct. The paid-lines list is built from printOrderData's
 * entry for currentTabId, and it gets null when that tab has no entry.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.OrderListAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.PaymentCompletedAdapter
import com.example.retailapllication.utils.CommonConstatnts

/**
 * The order-completed page of a paid bill: the sales panels collapse (hidden when the collapse ends), the paid
 * amount counts up to the bill total and the bill's paid lines are listed (PaymentCompletedAdapter).
 * removeCurrentTabAfterDelay shows the panels again, so the collapsed panel gets its height back once hidden.
 */
fun SalesScreenMobile.showOrderCompletedPage(total: Double) {
    // The height from the layout params is kept so it can be put back after the animation drives
    // it down to 0; without the restore, the panel would stay at 0 when shown again.
    val height = overallScreen.layoutParams.height
    // The collapse starts from the measured height, which is the drawn size; the params height may
    // be a flag such as MATCH_PARENT (-1).
    ValueAnimator.ofInt(overallScreen.measuredHeight, 0).apply {
        duration = 300
        addUpdateListener {
            overallScreen.layoutParams.height = it.animatedValue as Int
            overallScreen.requestLayout()
        }
        addListener(collapseEndListener(overallScreen))
        addListener(collapseEndListener(bookingScreenMain))
        addListener(collapseEndListener(bookingScreenMainS2))
        // This listener is added after the three collapse listeners, so at the end it runs after
        // them.
        doOnEnd { overallScreen.layoutParams.height = height }
        start()
    }

    val amount = findViewById<TextView>(R.id.totalAmount_PaymenPage)
    // Counts from 0 to the total in one second; for example, a total of 250.0 passes through the
    // floats between 0 and 250.0.
    ValueAnimator.ofFloat(0f, total.toFloat()).apply {
        duration = 1000
        addUpdateListener {
            // Each frame formats the float's string with changeFormat and prefixes the rupee sign,
            // while amountEndListener is given the Double total itself rather than the float.
            amount.text = CommonConstatnts.RUPEE + CommonConstatnts.changeFormat(it.animatedValue.toString())
        }
        addListener(amountEndListener(amount, total))
        start()
    }

    findViewById<RecyclerView>(R.id.orderedbillRecycler).apply {
        layoutManager = LinearLayoutManager(this@showOrderCompletedPage)
        adapter = PaymentCompletedAdapter(this@showOrderCompletedPage, printOrderData[currentTabId]?.second)
    }
}

/**
 * The current bill's lines in the screen's order panel (orderListS2), where a line is deleted or its quantity edited
 * as in the checkout list. Null where the layout has no order panel (no layout has one now: the tablet lists the
 * bill's lines in its Sales Screen Setup template's bill, MainBookingPageNew).
 */
fun SalesScreenMobile.showOrderList(): OrderListAdapter? {
    // Returns null before any adapter is created when the layout has no orderListS2.
    val recycler = findViewById<RecyclerView?>(R.id.orderListS2) ?: return null
    val orderList = OrderListAdapter(this, ArrayList(), object : OrderListAdapter.DeleteProductIteminterface {
        override fun deletedata(tabId: ProductNewCardRes?, singlePic: String?) {
            // A null picture string drops the delete, while a null line is passed on as is.
            this@showOrderList.deletedata(tabId, singlePic ?: return)
        }
    }, object : OrderListAdapter.EditProductIteminterface {
        override fun editProduct(tabId: ProductNewCardRes?, qty: String?, singlePic: String?) {
            // A null quantity is sent as "0", and a null picture string drops the edit.
            this@showOrderList.editProduct(tabId, qty ?: "0", singlePic ?: return)
        }
    })
    recycler.layoutManager = LinearLayoutManager(this)
    recycler.adapter = orderList
    return orderList
}
