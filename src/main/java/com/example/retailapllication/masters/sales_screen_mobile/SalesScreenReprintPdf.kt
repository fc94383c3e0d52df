/*
 * Lets the user pick a reprinted bill and a paper size. It then turns that bill into the
 * booking-order shape PrintPaper.pdfgenerator takes, by copying it through Gson's JSON tree and
 * renaming or adding keys.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.example.retailapllication.bean.PaymentOrderDtl
import com.example.retailapllication.bean.PostBookingOrderDetails
import com.example.retailapllication.bean.PostBookingTaxDetails
import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.printFlow.PrintPaper
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson

/** From the Reprint list: a bill, then the paper of its invoice PDF, A4 or A5. */
internal fun SalesScreenMobile.offerReprintPdf(bills: List<RePrintMainRes>) {
    AlertDialog.Builder(this).setTitle("Invoice PDF").setItems(bills.map { it.orderId.orEmpty() }.toTypedArray()) { _, i ->
        val papers = arrayOf("A4", "A5")
        // bills[i] uses the index picked in the first list, read when the second list is clicked.
        AlertDialog.Builder(this).setTitle(bills[i].orderId).setItems(papers) { _, p -> reprintPdf(bills[i], papers[p]) }.show()
    }.show()
}

/**
 * The bill as GET reprint gives it, as the booking order PrintPaper.pdfgenerator reads (the same keys; its lines under
 * productDetails, its sales date as the order's date), with the receipt's amounts: the total of its lines, less their
 * tax before tax; the company is the signed-in one.
 */
internal fun SalesScreenMobile.reprintPdf(bill: RePrintMainRes, paper: String) {
    val gson = Gson()
    val order = gson.toJsonTree(bill).asJsonObject
    // Moves the lines from ProductDetails to productDetails; remove gives null when the key is
    // absent, and add then stores a JSON null.
    order.add("productDetails", order.remove("ProductDetails"))
    order.addProperty("CreatedDate", bill.salesDate)
    // Lines with no totalAmt or taxAmt count as 0; for example, lines of 118.0 and 59.0 with tax
    // 18.0 and 9.0 give a NetAmount of 177.0 and a BillAmount of 150.0.
    val total = bill.productDetails.orEmpty().sumOf { it.totalAmt ?: 0.0 }
    order.addProperty("NetAmount", total)
    order.addProperty("BillAmount", total - bill.productDetails.orEmpty().sumOf { it.taxAmt ?: 0.0 })
    // A company name that was never stored is written as JSON null.
    order.addProperty("CompName", getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        .getString(CommonConstatnts.CompName_GLOBAL, null))
    // Payments and taxes are converted the same way through a JSON tree, so only keys both types
    // share carry over.
    PrintPaper.pdfgenerator(this, listOf(gson.fromJson(order, PostBookingOrderDetails::class.java)),
        bill.orderPaymentDtl.orEmpty().map { gson.fromJson(gson.toJsonTree(it), PaymentOrderDtl::class.java) },
        bill.taxDetails.orEmpty().map { gson.fromJson(gson.toJsonTree(it), PostBookingTaxDetails::class.java) },
        listOf("Sl.No", "Item", "HsnCode", "MRP", "Quantity", "Rate", "Amount"), emptyList(), paper)
}
