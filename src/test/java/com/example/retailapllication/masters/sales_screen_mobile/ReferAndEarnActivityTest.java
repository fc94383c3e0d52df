/*
 * Opens refer-and-earn from the phone home's utilities. A nine-digit number leaves Generate
 * disabled. A ten-digit number yields a code starting with REF1, a toast and the copy row. The
 * same number again only shows a toast that its code already exists, and closing starts the
 * dashboard.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refer and earn from the phone home: a referral code for a friend's number, kept for a second tap on the same number. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {

    @Test
    public void referralCodeIsGeneratedOnceForANumber() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        home.OnUtilitiesClick("Refer And Earn");
        Intent opened = Screens.waitForStart(home, ReferAndEarnActivity.class);
        ReferAndEarnActivity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, opened).setup().get();

        EditText mobile = refer.findViewById(R.id.mobileNumber);
        View generate = refer.findViewById(R.id.generate);
        mobile.setText("512345678");
        assertTrue(!generate.isEnabled());
        mobile.setText("9876543210");
        generate.performClick();
        TextView code = refer.findViewById(R.id.referalltext);
        // The code appears after a server round trip, so its text is polled for.
        AppTest.waitFor(() -> code.getText().toString().startsWith("REF1"));
        assertEquals("Referral Generated", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refer.findViewById(R.id.referAndEarnCopyLL).getVisibility());

        // Entering the same number again tests the second tap against the code already kept for
        // it.
        mobile.setText("9876543210");
        generate.performClick();
        assertEquals("Referral code already generated for this number", ShadowToast.getTextOfLatestToast());

        refer.findViewById(R.id.closeBT).performClick();
        assertEquals(DashboardScreenMobile.class.getName(), Screens.started(refer));
    }
}
