/*
 * Forwards a payment-gateway pick from the defauldpupoveradapter popup to the screen's
 * gatewayselectfun, passing the chosen PaymentOptionDetail and the popup window unchanged.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.widget.PopupWindow
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.masters.sales_screen_mobile.adapters.defauldpupoveradapter

internal class GatewayItemClickListener(private val screen: Preordermobilescreen) :
    defauldpupoveradapter.Itemclicklistener {
    override fun gatewatdetails(data: PaymentOptionDetail, popupWindow: PopupWindow) {
        screen.gatewayselectfun(data, popupWindow)
    }
}
