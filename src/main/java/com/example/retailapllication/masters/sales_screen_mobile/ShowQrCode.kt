/*
 * Hides the QR loader in every case and, only when a bitmap exists, reveals the QR container and
 * puts the image in it; a null bitmap leaves the container as it was.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

internal fun showQrCode(
    qr_loader: ProgressBar,
    qrBitmap: Bitmap?,
    generated_QRCode_LL: LinearLayout,
    generated_QRCode_IV: ImageView
) {
    qr_loader.visibility = View.GONE
    if (qrBitmap != null) {
        generated_QRCode_LL.visibility = View.VISIBLE
        generated_QRCode_IV.setImageBitmap(qrBitmap)
    }
}
