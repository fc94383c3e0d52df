/*
 * Tests the Security tab of the phone Profile screen against the test server. It covers password
 * and PIN validation, saving each one, and saving both a second time so that sign-in accepts the
 * latest values. profileOf provisions a new company-2 user with the given mobile number, stores
 * that user's UserId as the global user id, and only then builds Profile, so the screen edits that
 * user. Each test uses its own mobile number, which the later lookups use to find exactly that
 * user.
 */
package com.example.retailapllication.newscreens_mobile.myapps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Provision;

/** The phone profile's Security tab: set a password and a PIN for a user of the second company. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSecurityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private Profile profileOf(String mobile) {
        AppTest.signIn(context, "Admin");
        // Provision.add returns the created record as JSON. Its UserId is read back so the profile
        // acts on the new user rather than on the signed-in admin.
        int userId = Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Clerk\",\"MobileNo\":\"" + mobile
                + "\",\"UserTypeName\":\"Admin\",\"UserType\":1,\"CompId\":2,\"BranchId\":2,\"AppId\":1,\"ActiveStatus\":\"A\","
                + "\"CreatedBy\":2,\"CreatedDate\":\"2025-01-01T00:00:00\"}").get("UserId").getAsInt();
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, userId).commit();
        return Robolectric.buildActivity(Profile.class).setup().get();
    }

    @Test
    public void setsAPasswordOnceBothEntriesMatch() {
        Profile profile = profileOf("9000000061");
        // The Security heading is tapped first and then the edit button, which brings up the
        // password fields.
        profile.findViewById(R.id.securityHeading).performClick();
        profile.findViewById(R.id.editpassword).performClick();
        EditText password = profile.findViewById(R.id.password_et_new);
        EditText confirm = profile.findViewById(R.id.conformpassword_et_new);
        password.setText("secret61");
        // Entries that differ are refused with an error on the confirm field. getError returns a
        // CharSequence, so String.valueOf turns it into text before the comparison.
        confirm.setText("secret62");
        profile.findViewById(R.id.passwordsubmitsecurity).performClick();
        assertEquals("Passwords do not match", String.valueOf(confirm.getError()));

        confirm.setText("secret61");
        profile.findViewById(R.id.passwordsubmitsecurity).performClick();
        // Once the entries match, the save finishes later, which the success toast signals, and
        // then the password field is cleared.
        AppTest.waitFor(() -> "Password updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", password.getText().toString());
        // The server's user record, found by the mobile number, must show "Y" in its Password
        // field after the save.
        assertEquals("Y", StubCalls.get("user?MobileNo=9000000061").getAsJsonArray("data").get(0).getAsJsonObject().get("Password").getAsString());
    }

    @Test
    public void setsAFourDigitPin() {
        Profile profile = profileOf("9000000062");
        profile.findViewById(R.id.securityHeading).performClick();
        profile.findViewById(R.id.editpin).performClick();
        EditText pin = profile.findViewById(R.id.password_et_new_pin);
        // A three-digit PIN is refused with a toast straight after the tap, while the four-digit
        // "4321" below is saved.
        pin.setText("123");
        profile.findViewById(R.id.pinsubmitsecurity).performClick();
        assertEquals("Please enter a valid 4-digit PIN", ShadowToast.getTextOfLatestToast());

        pin.setText("4321");
        profile.findViewById(R.id.pinsubmitsecurity).performClick();
        AppTest.waitFor(() -> "Pin updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pin.getText().toString());
        assertEquals("Y", StubCalls.get("user?MobileNo=9000000062").getAsJsonArray("data").get(0).getAsJsonObject().get("Pin").getAsString());
    }

    @Test
    public void thePinAndPasswordAreChangedASecondTime() {
        Profile profile = profileOf("9000000063");
        profile.findViewById(R.id.securityHeading).performClick();
        profile.findViewById(R.id.editpin).performClick();
        EditText pin = profile.findViewById(R.id.password_et_new_pin);
        for (String value : new String[] {"1111", "2222"}) {
            // The toast record is reset in each round so the wait below only sees this round's
            // toast, not the previous success.
            ShadowToast.reset();
            pin.setText(value);
            profile.findViewById(R.id.pinsubmitsecurity).performClick();
            AppTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Pin updated successfully", ShadowToast.getTextOfLatestToast());
        }
        profile.findViewById(R.id.editpassword).performClick();
        EditText password = profile.findViewById(R.id.password_et_new);
        EditText confirm = profile.findViewById(R.id.conformpassword_et_new);
        for (String value : new String[] {"first63", "second63"}) {
            ShadowToast.reset();
            password.setText(value);
            confirm.setText(value);
            profile.findViewById(R.id.passwordsubmitsecurity).performClick();
            AppTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        }
        // the sign-in takes the new values
        assertEquals(1, StubCalls.get("login?UserName=9000000063&Pin=2222").get("statusCode").getAsInt());
        // Status code 1 for the Pin and Password lookups shows that sign-in takes 2222 and
        // second63, the values from the later saves.
        assertEquals(1, StubCalls.get("login?UserName=9000000063&Password=second63").get("statusCode").getAsInt());
    }
}
