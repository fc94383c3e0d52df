/*
 * Signs in as Admin, opens the phone home, asks it for the Feedback utility and builds FeedBackKt
 * from the intent the home started. It then checks two things: sending moves the typed query into
 * the disabled sent field and empties the input, and only Edit enables that field, which keeps its
 * text.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Feedback (phone home "Feedback"): a new query is sent into the query field, which stays read-only until Edit. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackKtTest {

    @Test
    public void sentQueryIsEditableOnlyAfterEdit() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        home.OnUtilitiesClick("Feedback");
        // getNextStartedActivity takes the intent that OnUtilitiesClick started, so the feedback
        // screen is built with the extras the home gave it.
        FeedBackKt feedback = Robolectric.buildActivity(FeedBackKt.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        feedback.findViewById(R.id.newquery).performClick();
        EditText input = feedback.findViewById(R.id.input_field);
        EditText sent = feedback.findViewById(R.id.editabletext);
        input.setText("Printer does not cut the bill");
        feedback.findViewById(R.id.btn_send_query).performClick();
        assertEquals("Printer does not cut the bill", sent.getText().toString());
        assertEquals("", input.getText().toString());
        assertTrue(!sent.isEnabled());

        feedback.findViewById(R.id.editButton).performClick();
        assertTrue(sent.isEnabled());
        assertEquals("Printer does not cut the bill", sent.getText().toString());
    }
}
