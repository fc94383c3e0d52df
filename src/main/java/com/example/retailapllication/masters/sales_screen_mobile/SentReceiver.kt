/*
 * Converts the result code of the SMS-sent broadcast into a short text and shows it as a toast.
 * Only the listed SmsManager codes get their own text.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.widget.Toast

/**
 * Shows the result of sending the bill by SMS as a toast.
 */
class SentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // This local value shadows the receiver's resultCode property for the current broadcast.
        val resultCode = resultCode
        var msg = ""
        
        when (resultCode) {
            Activity.RESULT_OK -> msg = "SMS Sent" 
            SmsManager.RESULT_ERROR_GENERIC_FAILURE -> msg = "Generic Failure" 
            SmsManager.RESULT_ERROR_RADIO_OFF -> msg = "Radio Off" 
            SmsManager.RESULT_ERROR_NULL_PDU -> msg = "Null PDU" 
            SmsManager.RESULT_ERROR_NO_SERVICE -> msg = "No Service" 
            else -> msg = "Unknown Error" 
        }
        
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
