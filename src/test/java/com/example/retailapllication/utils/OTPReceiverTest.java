/*
 * Checks SMS OTP auto-read end to end. The login screen requests an OTP from the StubServer, and
 * the test waits for the private strOtp field to be filled. It then hands OTPReceiver an SMS
 * carrying that OTP and expects the success toast and the move to MyApplicationMobScreen. The SMS
 * is built as a PDU, as the system delivers it.
 */
package com.example.retailapllication.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.LoginActivity;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/** SMS auto-read: the OTP SMS fills LoginActivity's OTP box, which signs the admin in. */
@RunWith(RobolectricTestRunner.class)
public class OTPReceiverTest {

    /** An incoming SMS (GSM SMS-DELIVER PDU, 7-bit text) as the system broadcasts it. */
    private static Intent sms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The header ends with text.length(), the count of 7-bit characters that follow.
        for (int b : new int[] {0x00, 0x04, 0x04, 0x81, 0x21, 0x43, 0x00, 0x00, 0x52, 0x21, 0x51, 0x30, 0, 0, 0, text.length()}) pdu.write(b);
        int bits = 0;
        int n = 0;
        // Packs each character as 7 bits, low bits first, and writes a byte whenever 8 are
        // pending; each char must be below 128, or neighbours overlap. For "Hi": 0x48 alone is 7
        // bits; adding 0x69<<7 gives 0x34C8; 0xC8 is written, and 0x34 stays with 6 bits.
        for (char c : text.toCharArray()) {
            bits |= c << n;
            n += 7;
            for (; n >= 8; n -= 8, bits >>= 8) pdu.write(bits & 0xff);
        }
        // Leftover bits that do not fill a byte still go out as a last byte, as 0x34 does for
        // "Hi".
        if (n > 0) pdu.write(bits & 0xff);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void otpSmsSignsTheAdminIn() throws Exception {
        // Started before the activity, so Retrofit delivers answers on the main looper that
        // waitFor runs.
        AppTest.server();
        Context context = ApplicationProvider.getApplicationContext();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        AppTest.waitFor(() -> !NetworkConnection.progressDialog.isShowing());
        login.findViewById(R.id.sendOtp).performClick();
        Field strOtp = LoginActivity.class.getDeclaredField("strOtp");
        strOtp.setAccessible(true);
        // The OTP is known only once the server's answer has reached the activity, so the field is
        // polled through reflection.
        AppTest.waitFor(() -> {
            try {
                return strOtp.get(login) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // onReceive is called directly, with the application context, instead of through a
        // broadcast.
        new OTPReceiver().onReceive(context, sms("Your OTP is " + strOtp.get(login) + ". Do not share it."));
        assertEquals("Verified Successfully", ShadowToast.getTextOfLatestToast());
        Screens.waitForStart(login, MyApplicationMobScreen.class);
    }
}
