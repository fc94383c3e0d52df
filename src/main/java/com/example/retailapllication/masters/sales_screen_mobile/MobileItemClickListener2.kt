/*
 * Relays a payment-mode row click from Mobilesreenpaymentadapter to the SalesScreenMobile instance
 * supplied at construction, holding no state itself.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Mobilesreenpaymentadapter

class MobileItemClickListener2 (private val mobile: SalesScreenMobile):
    Mobilesreenpaymentadapter.ItemClickListener {
    override fun onItemClick(
        text: String,
        position: Int,
        detail: PaymentModeDetail,
        recyclerView: RecyclerView,
        popupWindow: PopupWindow
    ) {
        // All five arguments, including the RecyclerView and PopupWindow the adapter supplies, go
        // to mobileAdapter in the same order; none is checked or converted here.
        mobile.mobileAdapter(text,position,detail,recyclerView,popupWindow)
    }
}
