/*
 * Checks editing the e-mail field on the phone Profile screen. The signed-in admin's details load
 * from the server, an invalid address is refused with a toast, and a valid one is saved and shown.
 * Loading is treated as finished once the mobile number shows AppTest.ADMIN_MOBILE, and editing
 * starts only after that.
 */
package com.example.retailapllication.newscreens_mobile.myapps;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The phone profile: the signed-in user's details from the server, edited and saved back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editsTheMailAddress() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        TextView mobile = profile.findViewById(R.id.mobileNumberTxt);
        AppTest.waitFor(() -> AppTest.ADMIN_MOBILE.contentEquals(mobile.getText()));

        // editpage opens the form. The refusal toast for the bad address is checked right after
        // the submit tap, with no wait.
        profile.findViewById(R.id.editpage).performClick();
        EditText mail = profile.findViewById(R.id.emailAddress);
        mail.setText("not-a-mail");
        profile.findViewById(R.id.submitinfo).performClick();
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());

        mail.setText("owner@example.com");
        profile.findViewById(R.id.submitinfo).performClick();
        TextView shown = profile.findViewById(R.id.emailAddressTxt);
        // The shown address changes only after the save, so the test polls for it rather than
        // checking at once.
        AppTest.waitFor(() -> "owner@example.com".contentEquals(shown.getText()));
    }
}
