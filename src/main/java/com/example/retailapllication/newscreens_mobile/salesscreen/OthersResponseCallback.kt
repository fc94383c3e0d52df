/*
 * Handles the reply to the others-product call. On success it turns the first returned product
 * into a card, files it under the current tab in salesScreen.selectionData and refreshes the
 * product list. On an HTTP error it shows a toast, and on a network failure it only logs. Each
 * path calls dismiss on salesScreen.othersDialog. The card is built inside out: stock detail, then
 * variant, then product, then card.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.OthersProductdetailsRes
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
    private val salesScreen: NewMobileSalesScreenMob,
    private val size: TextInputEditText,
    private val quantity: TextInputEditText
) : Callback<OthersreturnMain> {
    override fun onResponse(
        call: Call<OthersreturnMain>,
        response: Response<OthersreturnMain>
    ) {
        Log.d("postothers", "onResponse: ${response.raw()}")
        if (response.isSuccessful) {
            val responseBody = response.body()
            val productDetail: ProductDetail?
            val subproductDetail: ProdVariantDetail?
            val stockdetail: StockdetailNew?

            if (responseBody != null) {
                val productDetails: MutableList<OthersProductdetailsRes>? =
                    responseBody.productDetails
                if (productDetails != null) {
                    // Only the first entry is used. An empty list or a null body skips the card
                    // entirely, but the dialog is still dismissed below.
                    var productDetailsres: OthersProductdetailsRes? = productDetails.getOrNull(0)
                    if (productDetailsres != null) {
                        // Stock comes from the returned inward id, MRP and selling price, plus the
                        // screen's quickaddsupplierid.
                        stockdetail = StockdetailNew(
                            productDetailsres.inwardDtlId.toString(),
                            productDetailsres.mrp,
                            productDetailsres.sellPrice,
                            salesScreen.quickaddsupplierid
                        )

                        var stockdetails: MutableList<StockdetailNew>? = arrayListOf()
                        stockdetails!!.add(stockdetail)

                        // The variant's numeric field is fixed at 0.0, and its only stock entry is
                        // the one just built.
                        subproductDetail = ProdVariantDetail(
                            productDetailsres.prodVariantName,
                            productDetailsres.prodId,
                            0.0,
                            stockdetails
                        )

                        var subproductDetails: MutableList<ProdVariantDetail>? = arrayListOf()
                        subproductDetails!!.add(subproductDetail)


                        // Size is read from the size field at response time, not from the
                        // response, and the tax id comes from salesScreen.bookingtaxIdpopup.
                        productDetail = ProductDetail(
                            productDetailsres.prodName,
                            productDetailsres.prodId,
                            size.text.toString(),
                            productDetailsres.uomName,
                            salesScreen.bookingtaxIdpopup,
                            subproductDetails,
                            productDetailsres.taxPercentage
                        )

                        var productDetails1: MutableList<ProductDetail>? = arrayListOf()
                        productDetails1!!.add(productDetail)

                        var amount = ""



                        // Card quantity is the field's text parsed as a Double, or 0.0 when it
                        // does not parse. Amount is always empty.
                        val data = ProductNewCardRes(
                            productDetailsres.prodName,
                            quantity.text.toString().toDoubleOrNull() ?: 0.0,
                            productDetails1,
                            amount
                        )
                        // This local Int shadows the quantity field for the rest of the block.
                        // Text of 2.7 becomes 2 here while the card keeps 2.7, and unparseable
                        // text gives null, so nothing is stored.
                        val quantity = quantity.text.toString().toDoubleOrNull()?.toInt()
                         val takeOrDineIn = salesScreen.checkTakeorDineIn[salesScreen.currentTabId] ?: "Takeaway"
                            // When checkTakeorDineIn has no entry for the current tab, the label
                            // reads "N - Check -Takeaway".
                            val singlePic = "N" + " - " + "Check" + " -"+takeOrDineIn
                        Log.d("postothers", "onResponse: ${singlePic+"~~"+takeOrDineIn}")
                        quantity?.let {
                            // A null currentTabId is stored under the empty-string key. The card
                            // and label pair is the key and the whole quantity is the value.
                            // getOrPut has already registered the map, so the put back stores the
                            // same instance.
                            val selectedTabData = salesScreen.selectionData
                                .getOrPut(salesScreen.currentTabId ?: "") { mutableMapOf() }
                            selectedTabData[Pair(data, singlePic)] = it
                            salesScreen.selectionData[salesScreen.currentTabId ?: ""] = selectedTabData
                        }
                        salesScreen.updateProductRecyclerView()

                    }
                }
            }
            salesScreen.othersDialog!!.dismiss()
        } else {
            // Handle error response
            salesScreen.othersDialog?.dismiss()
            Toast.makeText(
                salesScreen,
                "Others data is Not Added",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(
        call: Call<OthersreturnMain>,
        t: Throwable
    ) {
        Log.e("ItemWisePut", "Failed to make API call", t)
        // Handle failure
        salesScreen.othersDialog!!.dismiss()
    }
}
