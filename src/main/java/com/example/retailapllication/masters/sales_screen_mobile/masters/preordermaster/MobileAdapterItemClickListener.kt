/*
 * Adapts Mobilesreenpaymentadapter's item-click interface to the screen. Every click goes straight
 * to the screen's MobileAdapter method with the click type, position, payment mode row, list and
 * popup unchanged, so all handling stays on the screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Mobilesreenpaymentadapter

internal class MobileAdapterItemClickListener(private val screen: Preordermobilescreen) :
    Mobilesreenpaymentadapter.ItemClickListener {
    override fun onItemClick(
        clickType: String,
        position: Int,
        bookingCancellation: PaymentModeDetail,
        recyclerView: RecyclerView,
        popupWindow: PopupWindow,
    ) {
        screen.MobileAdapter(
            clickType,
            position,
            bookingCancellation,
            recyclerView,
            popupWindow,
        )
    }
}
