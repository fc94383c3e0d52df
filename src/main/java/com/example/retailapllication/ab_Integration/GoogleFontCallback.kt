/*
 * Receives the outcome of a downloadable-font request. On success it applies the typeface to
 * textView and stores fontName in the view's tag. On failure it only logs the reason code.
 */
package com.example.retailapllication.ab_Integration

import android.graphics.Typeface
import android.util.Log
import android.widget.TextView

import androidx.core.provider.FontsContractCompat

class GoogleFontCallback(private val textView: TextView,
                         private val fontName: String
                         ) : FontsContractCompat.FontRequestCallback()
{
    override fun onTypefaceRetrieved(typeface: Typeface) {
        // When the view already holds an equal typeface, the typeface and the tag are both left
        // unchanged.
        if (textView.typeface != typeface) {
            textView.typeface = typeface
            textView.tag = fontName
        }

    }

    override fun onTypefaceRequestFailed(reason: Int) {
        Log.e("FontLoad", "Failed to load font: $reason")
    }

}
