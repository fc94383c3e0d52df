/*
 * Takes a one-time code from incoming SMS and writes it into a PIN field. The target field is
 * static, so every instance of the receiver writes into the field most recently passed to
 * setEditText, including an instance the system creates from the manifest. Until a field is set,
 * messages are ignored.
 */
package com.example.retailapllication.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.chaos.view.PinView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the OTP out of an incoming SMS (android.provider.Telephony.SMS_RECEIVED, declared in the
 * manifest) and writes it into the PinView last handed to setEditText.
 */
public class OTPReceiver extends BroadcastReceiver {

    /**
     * Static so that a receiver instance created by the system, which never gets setEditText,
     * still sees the field.
     */
    private static PinView editText;

    public void setEditText(PinView editText) {
        OTPReceiver.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (editText == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) return;
        for (SmsMessage sms : messages) {
            // The first standalone run of 4 to 6 digits wins: "Your code is 482913" gives
            // "482913", while "1234567" has no word boundary after six digits and does not match.
            Matcher m = Pattern.compile("\\b(\\d{4,6})\\b").matcher(sms.getMessageBody());
            if (m.find()) {
                editText.setText(m.group(1));
                // The loop stops at the first message part that matches, so later parts are not
                // read.
                return;
            }
        }
    }
}
