/*
 * Follows sign-in from TokenActivity through LoginActivity to My Apps against the server that
 * AppTest.server() prepares. The first test walks the whole path: the mobile number typed on the
 * token screen stores an entry bearer token and the mobile in "MyAppPrefs", and the login screen
 * is built from the intent the token screen started. The OTP is read by reflection from
 * LoginActivity's private strOtp once the send answer sets it, and typing it starts
 * MyApplicationMobScreen with a new token and the admin's type and id saved. The other two tests
 * check that an unknown number gets a toast and no next screen, and that a wrong OTP is refused.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Sign-in: TokenActivity → LoginActivity → OTP from the stand-in server → the seeded admin's My Apps. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void adminSignsInWithOtp() throws Exception {
        AppTest.server();
        TokenActivity token = Robolectric.buildActivity(TokenActivity.class).setup().get();
        ((EditText) token.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        token.findViewById(R.id.nextButton).performClick();
        // Built from this intent, the login screen gets whatever the token screen passed on.
        Intent toLogin = Screens.waitForStart(token, LoginActivity.class);
        SharedPreferences app = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // The entry token is kept so that the test can check later that sign-in replaced it.
        String entryToken = app.getString("BEARER_TOKEN", null);
        assertNotNull(entryToken);
        assertEquals(AppTest.ADMIN_MOBILE, app.getString("MOBILE_NO", null));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // ten digits look the user up (no password or PIN set: OTP only)
        ((EditText) login.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        // Waits until the lookup that the ten typed digits set off has been answered and its
        // progress dialog has closed.
        AppTest.waitFor(() -> !NetworkConnection.progressDialog.isShowing());
        login.findViewById(R.id.sendOtp).performClick();
        // the stand-in returns the OTP in its verifyOTP answer instead of sending an SMS
        Field strOtp = LoginActivity.class.getDeclaredField("strOtp");
        strOtp.setAccessible(true);
        // Polls the private field until the send-OTP answer has set it.
        AppTest.waitFor(() -> get(strOtp, login) != null);
        ((EditText) login.findViewById(R.id.otp_view)).setText((String) get(strOtp, login));

        // Typing the OTP alone starts My Apps; the test clicks no button.
        Intent myApps = Screens.waitForStart(login, MyApplicationMobScreen.class);
        assertEquals("Admin", myApps.getStringExtra("userType"));
        assertTrue(app.getBoolean("isLoggedIn", false));
        String signedIn = app.getString("BEARER_TOKEN", null);
        // The signed-in token must differ from the entry token and is also held in
        // CommonConstatnts.BEARER_TOKEN.
        assertTrue(signedIn != null && !signedIn.equals(entryToken));
        assertEquals(signedIn, CommonConstatnts.BEARER_TOKEN);
        SharedPreferences pozo = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        assertEquals("Admin", pozo.getString(CommonConstatnts.USER_TYPE, null));
        // The default of 0 fails the check if no user id was saved; the seeded admin's id is 1.
        assertEquals(1, pozo.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));
    }

    @Test
    public void unknownMobileGetsNoToken() {
        AppTest.server();
        TokenActivity token = Robolectric.buildActivity(TokenActivity.class).setup().get();
        ((EditText) token.findViewById(R.id.mobileno_et)).setText("9876543210");
        token.findViewById(R.id.nextButton).performClick();
        // The refusal arrives asynchronously, so the test waits for a toast before reading it.
        AppTest.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("Unable to get access. Please try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // null: the token screen started nothing.
        assertEquals(null, Screens.started(token));
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        AppTest.server();
        // Built without an intent, so the login screen opens with no extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        AppTest.waitFor(() -> !NetworkConnection.progressDialog.isShowing());
        login.findViewById(R.id.sendOtp).performClick();
        Field strOtp = LoginActivity.class.getDeclaredField("strOtp");
        strOtp.setAccessible(true);
        AppTest.waitFor(() -> get(strOtp, login) != null);
        // Picks a code that is surely wrong: "000000", or "111111" when the real OTP is "000000".
        String otp = (String) get(strOtp, login);
        ((EditText) login.findViewById(R.id.otp_view)).setText(otp.equals("000000") ? "111111" : "000000");
        // The toast is read without waiting, so the refusal shows as soon as the code is typed.
        assertEquals("Invalid OTP Please Try Again ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(login));
    }

    /**
     * Wraps the checked IllegalAccessException in an AssertionError, so the read can be used
     * inside the wait lambdas.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
