/*
 * Each test first makes a user through userWith, which signs in as admin, provisions the user in
 * company 2, stores its id and sets a PIN or password in the Profile screen, then waits for the
 * success toast. loginFor then opens LoginActivity, types the mobile number and waits for the
 * lookup's progress dialog to close, after which the screen shows the secret box that fits the
 * user. The tests cover a wrong and a right PIN, a password chosen through "try another way", a
 * session open on another device, and an employee refused at the plan check. signedInAs checks
 * that a new bearer token and the user's ids were stored.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.newscreens_mobile.myapps.Profile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Provision;

/**
 * Sign-in by PIN and by password of a user (of the two-branch company) who set them in the phone profile:
 * LoginActivity offers the PIN / password box instead of the OTP, the stand-in checks it, My Apps opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPinSignInTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** A new user of company 2 who sets a PIN (or a password) in the profile, then is signed out. */
    private int userWith(String mobile, boolean pin, String secret) {
        // Defaults the user type to Admin.
        return userWith(mobile, pin, secret, "Admin");
    }

    /**
     * The type string goes only into UserTypeName; UserType stays 1 for every user made here.
     */
    private int userWith(String mobile, boolean pin, String secret, String type) {
        AppTest.signIn(context, "Admin");
        int userId = Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Clerk\",\"MobileNo\":\"" + mobile
                + "\",\"UserTypeName\":\"" + type + "\",\"UserType\":1,\"CompId\":2,\"BranchId\":2,\"AppId\":1,\"ActiveStatus\":\"A\","
                + "\"CreatedBy\":2,\"CreatedDate\":\"2025-01-01T00:00:00\"}").get("UserId").getAsInt();
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, userId).commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        if (pin) {
            profile.findViewById(R.id.editpin).performClick();
            ((EditText) profile.findViewById(R.id.password_et_new_pin)).setText(secret);
            profile.findViewById(R.id.pinsubmitsecurity).performClick();
        } else {
            profile.findViewById(R.id.editpassword).performClick();
            ((EditText) profile.findViewById(R.id.password_et_new)).setText(secret);
            ((EditText) profile.findViewById(R.id.conformpassword_et_new)).setText(secret);
            profile.findViewById(R.id.passwordsubmitsecurity).performClick();
        }
        // Both the PIN and the password success messages end with this text, so one wait serves
        // both branches; String.valueOf turns a missing toast into "null", so endsWith never
        // throws.
        AppTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("updated successfully"));
        // The id is returned so callers can check that the sign-in stored this same user.
        return userId;
    }

    private LoginActivity loginFor(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileno_et)).setText(mobile);
        // The number lookup shows the shared progress dialog; once it closes, the screen has
        // chosen between the PIN, password and OTP boxes.
        AppTest.waitFor(() -> !NetworkConnection.progressDialog.isShowing());
        return login;
    }

    @Test
    public void pinSignsInAndAWrongPinIsRefused() {
        int userId = userWith("9000000071", true, "2468");
        LoginActivity login = loginFor("9000000071");
        assertEquals(View.VISIBLE, login.findViewById(R.id.pinRelative).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.sendOtp).getVisibility());
        EditText pin = login.findViewById(R.id.pin_et);
        pin.setText("1111");
        login.findViewById(R.id.submit).performClick();
        // A refused PIN clears the box, so an empty field shows the check ran and failed; no
        // screen may start.
        AppTest.waitFor(() -> pin.getText().length() == 0);
        assertEquals(null, Screens.started(login));

        pin.setText("2468");
        login.findViewById(R.id.submit).performClick();
        // The right PIN opens the phone My Apps screen with the user type Admin the user was
        // created with.
        assertEquals("Admin", Screens.waitForStart(login, MyApplicationMobScreen.class).getStringExtra("userType"));
        signedInAs(userId);
    }

    @Test
    public void passwordSignsInThroughTryAnotherWay() {
        int userId = userWith("9000000072", false, "open-sesame");
        LoginActivity login = loginFor("9000000072");
        // A user who set a password sees the password box after the lookup.
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_relative).getVisibility());
        ((EditText) login.findViewById(R.id.password_et)).setText("open-sesame");
        // the screen starts in PIN mode: the password is chosen under "try another way"
        login.findViewById(R.id.tryanotherway).performClick();
        ((RadioButton) login.findViewById(R.id.no1)).setChecked(true);
        // Once the password option is checked, submit sends the password typed earlier, not a PIN.
        login.findViewById(R.id.submit).performClick();
        Screens.waitForStart(login, MyApplicationMobScreen.class);
        signedInAs(userId);
    }

    @Test
    public void aSessionActiveOnAnotherDeviceStopsTheSignIn() {
        int userId = userWith("9000000073", true, "1357");
        // This device's ANDROID_ID is fixed so that the session below, tied to a different device
        // id, counts as held elsewhere.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        Provision.add(AppTest.server(), "auth_session", null,
                "{\"UserId\":\"" + userId + "\",\"SessionId\":\"s1\",\"DeviceId\":\"other-phone\",\"PendingDeviceId\":\"other-phone\"}");
        LoginActivity login = loginFor("9000000073");
        ((EditText) login.findViewById(R.id.pin_et)).setText("1357");
        login.findViewById(R.id.submit).performClick();
        // Instead of signing in, a dialog about the other device appears, and nothing has been
        // started yet.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, Screens.started(login));
        ShadowDialog.getLatestDialog().findViewById(R.id.endpopup).performClick();
        // Ending the session through the dialog's button starts TokenActivity, whose class name is
        // what Screens.started reports.
        assertEquals(TokenActivity.class.getName(), Screens.started(login));
    }

    @Test
    public void employeeSignInStopsAtThePlanCheck() {
        userWith("9000000074", true, "8642", "Employee");
        LoginActivity login = loginFor("9000000074");
        ((EditText) login.findViewById(R.id.pin_et)).setText("8642");
        // The employee's PIN is correct, so the refusal comes from the plan check and not the PIN.
        login.findViewById(R.id.submit).performClick();
        // the app access of an employee (appAccess, Type UC) is refused: no valid plan
        AppTest.waitFor(() -> "No valid plan: the subscription has expired".equals(ShadowToast.getTextOfLatestToast()));
        // The login form stays visible and no screen is started after the refusal.
        assertEquals(View.VISIBLE, login.findViewById(R.id.allparent).getVisibility());
        assertEquals(null, Screens.started(login));
    }

    private void signedInAs(int userId) {
        SharedPreferences app = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // The stored token must differ from "test-token", which shows a new token was saved, and
        // the static copy in CommonConstatnts must equal it.
        assertNotEquals("test-token", app.getString("BEARER_TOKEN", null));
        assertEquals(app.getString("BEARER_TOKEN", null), CommonConstatnts.BEARER_TOKEN);
        SharedPreferences pozo = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        assertEquals(userId, pozo.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));
        // Company 2 is the CompId the user was provisioned with.
        assertEquals(2, pozo.getInt(CommonConstatnts.CompId_GLOBAL, 0));
    }
}
