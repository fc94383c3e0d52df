/*
 * Handles the server reply to a quick-add product request from the sales screen. On a successful
 * reply with a body, it stores the first returned product's inward detail id on the screen and
 * asks the screen for that product's details. When those details arrive, it adds the product to
 * the list, resets every quick-add field, closes the bottom sheet and shows the server's response
 * text. The progress dialog is dismissed on every path; a failed or empty reply shows a generic
 * failure message, and a network failure only closes the dialog.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.app.ProgressDialog
import android.view.View
import com.example.retailapllication.R
import com.example.retailapllication.bean.OthersreturnMain
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuickAddPostCallback(
    val progressDialog: ProgressDialog,
    val screen: NewMobileSalesScreenMob,
    val dialog: BottomSheetDialog
) : Callback<OthersreturnMain> {
    override fun onResponse(call: Call<OthersreturnMain?>, response: Response<OthersreturnMain?>) {
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            progressDialog.dismiss()

            // If productDetails is null or empty, prodIdQA keeps whatever value it already held,
            // and the lookup below uses that earlier id.
            if (!data.productDetails.isNullOrEmpty()) {
                screen.prodIdQA = data.productDetails[0].inwardDtlId
            }

            val prodIdToMatch = screen.prodIdQA
            // The form reset, sheet dismissal and success message run inside this callback, so
            // they wait for the detail lookup. clearAllLocalPaperData and getCategory below run at
            // once, before the callback fires.
            screen.getproductdetail(prodIdToMatch) { updatedData ->
                val res = updatedData.firstOrNull()
                // Only the first returned record is added to the list. An empty result adds
                // nothing but still clears the form and shows the message.
                if (res != null) {
                    screen.updateProductList(res, "N")
                }
                screen.enterbarcodeQA.text?.clear()
                screen.productName.text?.clear()
                screen.size.text?.clear()
                screen.mrpgm.text?.clear()
                screen.sellPricegm.text?.clear()
                screen.whosaleprice.text?.clear()
                screen.cess.text?.clear()
                screen.hsn.text?.clear()
                screen.uomACTV.text?.clear()
                screen.brand.text?.clear()
                screen.taxACTV.text?.clear()
                // Each field is emptied twice, first through its editable text and then by setting
                // empty text.
                screen.enterbarcodeQA.setText("")
                screen.productName.setText("")
                screen.size.setText("")
                screen.mrpgm.setText("")
                screen.sellPricegm.setText("")
                screen.whosaleprice.setText("")
                screen.cess.setText("")
                screen.hsn.setText("")
                screen.uomACTV.setText("")
                screen.brand.setText("")
                screen.taxACTV.setText("")
                screen.brandLLQA.visibility = View.GONE
                screen.finalImageLink = ""
                screen.quickaddtype = ""
                screen.uomSpinner()
                screen.taxSpinner()
                screen.additionalDetailsChildLL.visibility = View.GONE
                dialog.dismiss()
                ReceiptFlow().commonMessage(
                    screen,
                    data.response,
                    R.drawable.sales_screen_check_mark_sucess
                )
            }
            screen.clearAllLocalPaperData()
            screen.getCategory()
        } else {
            progressDialog.dismiss()
            ReceiptFlow().commonMessage(
                screen, "Something went wrong. Please try again.",
                R.drawable.sales_screen_check_mark_failed
            )
        }
    }

    /**
     * A transport failure shows no message to the user; only the progress dialog closes.
     */
    override fun onFailure(call: Call<OthersreturnMain?>, t: Throwable) {
        progressDialog.dismiss()
    }
}
