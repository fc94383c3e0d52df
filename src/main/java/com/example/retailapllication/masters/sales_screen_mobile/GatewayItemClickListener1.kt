/*
 * Forwards each gateway choice made in the defauldpupoveradapter list to the SalesScreenMobile
 * screen given at construction, keeping no state of its own.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.widget.PopupWindow
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.masters.sales_screen_mobile.adapters.defauldpupoveradapter

class GatewayItemClickListener1 (private val mobile: SalesScreenMobile):
    defauldpupoveradapter.Itemclicklistener {
    override fun gatewatdetails(detail: PaymentOptionDetail, popupWindow: PopupWindow) {
        // Both arguments pass on unchanged, and nothing comes back to the adapter from
        // gatewayselectfun.
        mobile.gatewayselectfun(detail,popupWindow)
    }
}
