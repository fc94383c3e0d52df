/*
 * Checks the tablet cancellation and payment-mode screen, opened from the hub by an online admin.
 * Two CancelReshRules rows are posted for branch 1341, one with ActivityType "C" and one with "R".
 * Each reason spinner must then list only the row of its own type, which shows that the screen
 * splits the rules by activity. The radio buttons are set in order: cancel_reshedul first, then
 * its cancellation and rescheduling choices, then paymentmode. Each choice is checked by the
 * visibility of its section.
 */
package com.example.retailapllication.masters.cancellation_paymentchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cancellation / payment mode (tablet home "Cancel / Payment Mode"): cancellation offers the branch's
 * cancellation reasons, rescheduling its reschedule reasons, and the payment-mode section the payment modes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CancellationPaymentChangeTest {

    @Test
    public void reasonsOfEachActivityAndThePaymentModes() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // Branch 1341 is stored before the screen starts, so the rules it loads include the two
        // posted below.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1341).commit();
        StubCalls.post("CancelReshRules", "{\"CompId\":1,\"BranchId\":1341,\"AppId\":1,\"ActivityType\":\"C\",\"Description\":\"CPC customer left\",\"ActiveStatus\":\"A\"}");
        StubCalls.post("CancelReshRules", "{\"CompId\":1,\"BranchId\":1341,\"AppId\":1,\"ActivityType\":\"R\",\"Description\":\"CPC table moved\",\"ActiveStatus\":\"A\"}");

        // MastersTestSupport.fromHub builds the launch intent under the hub title "Cancel /
        // Payment Mode".
        CancellationPaymentChange screen = Robolectric.buildActivity(CancellationPaymentChange.class,
                MastersTestSupport.fromHub("Cancel / Payment Mode", CancellationPaymentChange.class)).setup().get();
        MaterialSpinner cancelReasons = screen.findViewById(R.id.cancelreson);
        MaterialSpinner rescheduleReasons = screen.findViewById(R.id.reshedulereson);
        MaterialSpinner modes = screen.findViewById(R.id.paymentmodespinner);
        // The three spinners fill separately, so all three are awaited together. Asserting after
        // only one had filled could read null or an empty list.
        AppTest.waitFor(() -> cancelReasons.getItems() != null && !cancelReasons.getItems().isEmpty()
                && rescheduleReasons.getItems() != null && !rescheduleReasons.getItems().isEmpty()
                && modes.getItems() != null && !modes.getItems().isEmpty());

        ((RadioButton) screen.findViewById(R.id.cancel_reshedul)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.cancellation)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancelonshow).getVisibility());
        // The exact list "[CPC customer left]" shows that the "R" rule was kept out of the
        // cancellation reasons.
        assertEquals("[CPC customer left]", String.valueOf(cancelReasons.getItems()));
        ((RadioButton) screen.findViewById(R.id.rescheduling)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reschedulonshow).getVisibility());
        // Likewise, the rescheduling list holds only the "R" rule, "CPC table moved".
        assertEquals("[CPC table moved]", String.valueOf(rescheduleReasons.getItems()));

        ((RadioButton) screen.findViewById(R.id.paymentmode)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.paymentmodeonshow).getVisibility());
        // Payment modes are not seeded here, so the test only requires "Cash" to be among them.
        // The list is passed as the failure message so the actual modes are shown when "Cash" is
        // missing.
        assertTrue(String.valueOf(modes.getItems()), modes.getItems().contains("Cash"));
    }
}
