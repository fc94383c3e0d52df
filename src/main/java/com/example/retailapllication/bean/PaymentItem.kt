/*
 * Wraps either payment response type so that a when over PaymentItem must handle both.
 */
package com.example.retailapllication.bean

sealed class PaymentItem {
    data class CCAvenue(val data: CCAvenueMainRes) : PaymentItem()
    data class UPI(val data: ResponseUPIMode) : PaymentItem()
}
