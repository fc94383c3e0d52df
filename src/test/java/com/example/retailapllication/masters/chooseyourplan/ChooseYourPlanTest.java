/*
 * Follows an admin choosing a subscription plan, from the plan list through to the tablet payment
 * screen. The first test taps the first plan and checks its name, price and one feature line. It
 * then presses Pay and builds InvoiceDetailMainPG from the intent that was started. There the
 * amount shows with an "INR" prefix and the phone number is filled with the signed-in admin's.
 * With no payment method chosen, Proceed stops with a toast and starts nothing. The second test
 * checks that the yearly tab changes the shown amount.
 */
package com.example.retailapllication.masters.chooseyourplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.invoicedetail.InvoiceDetailMainPG;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Choosing a plan (tablet home "Choose Your Plan"): the seeded monthly / yearly plans, the chosen one's price and features, Pay leads to the tablet payment screen (unpaid: no gateway). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ChooseYourPlanTest {

    @Test
    public void chosenPlanIsPaidOnThePaymentScreen() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        ChooseYourPlan plans = Robolectric.buildActivity(ChooseYourPlan.class,
                MastersTestSupport.fromHub("Choose Your Plan", ChooseYourPlan.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        // The plan list loads after the screen starts, so row 0 is tapped only once the adapter
        // reports rows.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        StubCalls.row(list, 0).performClick();
        // Row 0 on the monthly tab is the "Standard" plan at 499.
        assertEquals("Standard", ((TextView) plans.findViewById(R.id.planName)).getText().toString());
        assertEquals("₹ 499", ((TextView) plans.findViewById(R.id.amount)).getText().toString());
        // Screens.texts collects the screen's texts; the chosen plan's features must include
        // "Billing counters - 2".
        assertEquals(true, Screens.texts(plans, false).contains("Billing counters - 2"));

        plans.findViewById(R.id.payButton).performClick();
        Intent pay = Screens.waitForStart(plans, InvoiceDetailMainPG.class);
        // The amount is passed as the plain string "499", without the rupee sign the plan screen
        // shows.
        assertEquals("499", pay.getStringExtra("AmountIntent"));
        InvoiceDetailMainPG payment = Robolectric.buildActivity(InvoiceDetailMainPG.class, pay).setup().get();
        assertEquals("INR ₹ 499", ((TextView) payment.findViewById(R.id.amtDWN)).getText().toString());
        // the billing phone (sent to the gateway with the user's ids) is the signed-in admin's
        TextView phone = payment.findViewById(R.id.phoneNumber);
        // The phone field is filled after the screen loads, so it is polled until it equals
        // AppTest.ADMIN_MOBILE.
        AppTest.waitFor(() -> AppTest.ADMIN_MOBILE.contentEquals(phone.getText()));
        RecyclerView methods = payment.findViewById(R.id.payment_category_recyclerview);
        AppTest.waitFor(() -> methods.getAdapter() != null);
        // no payment method chosen (the stand-in offers no gateway methods): the payment stops here
        payment.findViewById(R.id.proceedToPay).performClick();
        // The mandatory-field toast is the only result of Proceed.
        assertEquals("All parameters are mandatory.", ShadowToast.getTextOfLatestToast());
        // Screens.started returns null here, so no next activity was launched.
        assertNull(Screens.started(payment));
    }

    @Test
    public void yearlyTabShowsTheYearlyPlans() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        ChooseYourPlan plans = Robolectric.buildActivity(ChooseYourPlan.class,
                MastersTestSupport.fromHub("Choose Your Plan", ChooseYourPlan.class)).setup().get();
        TextView amount = plans.findViewById(R.id.amount);
        // The monthly price must show first, so the yearly tap happens on a loaded screen and not
        // on blank text.
        AppTest.waitFor(() -> "₹ 499".contentEquals(amount.getText()));
        plans.findViewById(R.id.yearly).performClick();
        // After the yearly tap the same amount view changes from 499 to 4999.
        AppTest.waitFor(() -> "₹ 4999".contentEquals(amount.getText()));
    }
}
