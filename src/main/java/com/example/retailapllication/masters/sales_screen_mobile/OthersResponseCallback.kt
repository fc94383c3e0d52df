/*
 * Handles the server's reply to an entry added from the screen's others dialog. The first returned
 * product is wrapped into the nested card model and added to the current tab's selections with the
 * typed quantity. Size, quantity, supplier id, tax id and the dine-in choice are read when the
 * reply arrives, not when the request was sent. The dialog is closed on success, on error status
 * and on failure.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import android.widget.Toast
import com.example.retailapllication.bean.OthersreturnMain
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OthersResponseCallback(
    private val receiver: SalesScreenMobile,
    private val size: TextInputEditText,
    private val quantity: TextInputEditText
) : Callback<OthersreturnMain> {
    override fun onResponse(
        call: Call<OthersreturnMain>,
        response: Response<OthersreturnMain>
    ) {
        Log.d("postothers", "onResponse: ${response.raw()}")
        if (response.isSuccessful) {
            // Get the product details from the response
            val productDetails = response.body()?.productDetails?.getOrNull(0)

                if (productDetails != null) {
                    // Built from the inside out: one stock row inside one variant, inside one
                    // product, inside the card. Each list holds just that one element.
                    val prodstock = StockdetailNew(
                        productDetails.inwardDtlId.toString(),
                        productDetails.mrp,
                        productDetails.sellPrice,
                        receiver.quickaddsupplierid
                    )
                    var stockdetails = mutableListOf(prodstock)
                    val prodvarientdtl = ProdVariantDetail(
                        productDetails.prodVariantName,
                        productDetails.prodId,
                        0.0,
                        stockdetails
                    )
                    var prodvar = mutableListOf(prodvarientdtl)
                    val prodDtl = ProductDetail(
                        (productDetails.prodName),
                        productDetails.prodId,
                        (size.text.toString()),
                        productDetails.uomName,
                        (receiver.bookingtaxIdpopup),
                        prodvar,
                        productDetails.taxPercentage
                    )
                    var pro = mutableListOf(prodDtl)

                    val data = ProductNewCardRes(
                        "",
                        productDetails.prodName,
                        quantity.text.toString().toDoubleOrNull() ?: 0.0,
                        pro
                    )

                    // The stored quantity is truncated to a whole number: "2.7" gives 2.
                    // Non-numeric text gives null and skips the insertion below, though the card
                    // above then carries 0.0.
                    val qty = quantity.text.toString().toDoubleOrNull()?.toInt()

                    // A tab with no recorded dine-in choice counts as Takeaway, making the tag "N
                    // - Check -Takeaway".
                    val checktype =
                        receiver.checkTakeorDineIn[receiver.currentTabId] ?: "Takeaway"
                    var singlePic = "N - Check -" + checktype
                    Log.d("postothers", "onResponse: $singlePic~~${checktype}")

                    if (qty != null) {
                        val selectedTabData = receiver.selectionData.getOrPut(
                            receiver.currentTabId ?: ""
                        ) { mutableMapOf() }
                        // Keyed by the card and its tag, so an existing equal key has its quantity
                        // replaced. A null currentTabId files the entry under the empty-string
                        // tab.
                        selectedTabData[Pair(data, singlePic)] = qty
                        receiver.selectionData[receiver.currentTabId ?: ""] = selectedTabData
                    }
                    receiver.updateProductRecyclerView()
                }

            receiver.othersDialog!!.dismiss()
        } else {
            receiver.othersDialog?.dismiss()
            Toast.makeText(receiver, "Others data is Not Added", Toast.LENGTH_SHORT)
                .show()
        }
    }
    override fun onFailure(call: Call<OthersreturnMain>, t: Throwable) {
        // Handle the failure here
        Log.e("ItemWisePut", "Failed to make API call", t)
        receiver.othersDialog!!.dismiss()
    }
}
