/*
 * Handles the Retrofit reply to the quick-add product post made from SalesScreenMobile. On a
 * successful reply with a body, it stores the first returned inwardDtlId in salesScreen.prodId_QA
 * and asks the screen to fetch that product's details. In that fetch's callback it adds the
 * product to the list, resets the quick-add form, dismisses the bottom sheet and shows the
 * server's message. Error replies and transport failures both dismiss the progress dialog and show
 * a failure message instead.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.ProgressDialog
import android.util.Log
import android.view.View.GONE
import com.example.retailapllication.R
import com.example.retailapllication.bean.OthersreturnMain
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the progress dialog, the screen and the bottom sheet, so each outcome can close the
 * dialogs and write back into the screen's quick-add state.
 */
class SalesScreenMobileQuickAddPostCallback(
    private val progressDialog: ProgressDialog,
    private val salesScreen: SalesScreenMobile,
    private val dialog: BottomSheetDialog,
) : Callback<OthersreturnMain> {

    override fun onResponse(call: Call<OthersreturnMain>, response: Response<OthersreturnMain>) {
        // Both checks must pass before the body is read; a successful status with no body falls
        // through to the else branch.
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body()!!
            progressDialog.dismiss()
            Log.e("quickaddpost_response","❌ API Request failed:  " +"\n"+call.request().url +"\n"+ "~\n"+CommonConstatnts.HEADERS_MOBILE_NO)
            Log.d("quickaddpost_response", "✅ Success:\n$responseBody")

            responseBody.productDetails?.takeIf { it.isNotEmpty() }?.let { productDetailsLIst ->
                val productDetails = productDetailsLIst[0]
                // Only the first product entry is read; when the list is null or empty, prodId_QA
                // keeps its earlier value and only a warning is logged.
                salesScreen.prodId_QA = productDetails.inwardDtlId
            } ?: Log.e("quickaddpost_response", "⚠️ productDetails is empty or null")

            // Now safely call after ID is fetched
            salesScreen.getproductdetail(salesScreen.prodId_QA ?: "") { updatedData ->
                updatedData.firstOrNull()?.let { detail ->
                    salesScreen.updateProductList(detail, "N")
                }
                // The reset runs inside the lookup callback, so the fields clear and the sheet
                // closes only once getproductdetail delivers its result and updateProductList has
                // read the detail.
                salesScreen.enter_barcode_QA.text?.clear()
                salesScreen.productName.text?.clear()
                salesScreen.size.text?.clear()
                salesScreen.mrp_gm.text?.clear()
                salesScreen.sellPrice_gm.text?.clear()
                salesScreen.whosale_price.text?.clear()
                salesScreen.cess.text?.clear()
                salesScreen.hsn.text?.clear()
                salesScreen.uomACTV.text?.clear()
                salesScreen.brand.text?.clear()
                salesScreen.taxACTV.text?.clear()
                salesScreen.enter_barcode_QA.setText("")
                salesScreen.productName.setText("")
                salesScreen.size.setText("")
                salesScreen.mrp_gm.setText("")
                salesScreen.sellPrice_gm.setText("")
                salesScreen.whosale_price.setText("")
                salesScreen.cess.setText("")
                salesScreen.hsn.setText("")
                salesScreen.uomACTV.setText("")
                salesScreen.brand.setText("")
                salesScreen.taxACTV.setText("")

                salesScreen.brandLLQA.visibility=GONE

                salesScreen.finalImageLink = ""
                salesScreen.quick_add_type = ""
                salesScreen.uomSpinner()
                salesScreen.taxSpinner()

                salesScreen.additionalDetailsChild_LL.visibility = GONE

                dialog.dismiss()

                salesScreen.commonMessage(
                    salesScreen, responseBody.response,
                    R.drawable.sales_screen_check_mark_sucess
                )
                Log.e(
                    "quickaddpost_response", "❌ Failed response or null body ELSE :\n" +
                            "${response.errorBody()?.string()}" + "~~~~" + "${responseBody.response}"
                )
            }

            // Clear local paper data
            salesScreen.clearAllLocalPaperData()

            salesScreen.getCategory()
        } else {
            progressDialog.dismiss()
            Log.e(
                "quickaddpost_response",
                "❌ Failed response or null body:\n${response.errorBody()?.string()}"
            )
            salesScreen.commonMessage(
                salesScreen, "Something went wrong. Please try again.",
                R.drawable.sales_screen_check_mark_failed
            )
        }
    }

    /**
     * Called when the request could not complete, such as with no connectivity; the throwable's
     * message is shown to the user as it is.
     */
    override fun onFailure(call: Call<OthersreturnMain>, t: Throwable) {
        progressDialog.dismiss()
        Log.e(
            "quickaddpost_response",
            "❌ API Request failed: ${t.message}" + "\n" + call.request().url + "\n" + "~\n" + CommonConstatnts.HEADERS_MOBILE_NO
        )
        salesScreen.commonMessage(
            salesScreen, "Network error: ${t.message}",
            R.drawable.sales_screen_check_mark_failed
        )
    }
}
