/*
 * Builds a UPI payment link for the amount and encodes it as a QR bitmap off the main thread. The
 * result then goes to showQrCode together with the loader and the QR views.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.graphics.Bitmap
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.example.retailapllication.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Shows the bill's UPI QR code on the screen for a UPI id (pasted, or the UPI account picked at checkout): the id
 * takes the place of "Tap to paste UPI id", the loader (qr_loader) runs while the code is drawn, then showQrCode
 * shows it in generated_QRCode_LL. RemoveCurrentTabAfterDelay resets these views once the bill is paid.
 */
internal fun SalesScreenMobile.showUpiQrCode(upiId: String, amount: Double) {
    pasted_upiId.setText(upiId)
    pasted_upiId.visibility = View.VISIBLE
    tap_to_paste_upi_id.visibility = View.GONE
    generated_QRCode_LL.visibility = View.GONE
    val loader = findViewById<ProgressBar>(R.id.qr_loader)
    loader.visibility = View.VISIBLE
    // The amount is always written with two decimals and a dot, because Locale.ROOT keeps a comma
    // out in locales that use one; for example, 1234.5 gives am=1234.50.
    val uri = "upi://pay?pa=$upiId&am=${String.format(Locale.ROOT, "%.2f", amount)}&cu=INR"
    lifecycleScope.launch {
        // Encoding runs on Dispatchers.Default, and the coroutine then resumes in lifecycleScope,
        // whose dispatcher is the main thread, for the view work.
        val bitmap: Bitmap? = withContext(Dispatchers.Default) {
            try {
                BarcodeEncoder().encodeBitmap(uri, BarcodeFormat.QR_CODE, 400, 400)
            } catch (e: WriterException) {
                null
            }
        }
        // A bill changed while the code was drawn shows "Tap to paste UPI id" again: this amount no longer holds.
        showQrCode(loader, bitmap.takeIf { tap_to_paste_upi_id.visibility != View.VISIBLE }, generated_QRCode_LL,
            generated_QRCode_IV)
    }
}
