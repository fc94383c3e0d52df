/*
 * Drives the phone ledger screen under Robolectric against the stubbed backend. Each test signs in
 * as Admin and commits a branch id to the shared preferences before the activity is built, so the
 * branch is already set when the screen starts. It then opens the screen with the "Advance Pro"
 * extra, clicks the year picker and confirms its dialog. The first test seeds a customer and a
 * part-paid booking in that branch and expects two rows. The second test uses a branch with no
 * customers and expects no list at all.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Ledger (phone dashboard): this year's entries of all customers, from a part-paid sale. */
@RunWith(RobolectricTestRunner.class)
public class LedgerMainActivityMobScreenTest {

    @Test
    public void listsThisYearsSaleAndPayment() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Branch 19 is also sent in the customer and booking posts below. The screen has to look
        // in this same branch to find them.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 19).commit();
        // Creates the customer through the stub and takes its generated CustId from the first
        // CustomerDetails entry, so the booking below can be tied to it.
        String custId = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":19,\"AppId\":1,\"CustName\":\"Ravi Menon\","
                + "\"CustMobile\":\"9000000191\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
        // A sale of 500 with one payment of 200 produces the two ledger rows checked below: the
        // sale, then the payment, which leaves 500 − 200 = 300.
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":19,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":" + custId + ","
                + "\"NetAmount\":500,\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":200}]}");

        Intent open = new Intent(context, LedgerMainActivityMobScreen.class).putExtra("key_name", "Advance Pro");
        LedgerMainActivityMobScreen ledger = Robolectric.buildActivity(LedgerMainActivityMobScreen.class, open).setup().get();
        // Opening the year picker and pressing the dialog's positive button accepts the year it
        // offers. Idling the main looper then runs the work posted by that click.
        ledger.findViewById(R.id.yearLL).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView rows = ledger.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the test polls until the adapter exists and holds
        // exactly two items.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, rows.getVisibility());
        View sale = StubCalls.row(rows, 0);
        assertEquals("Sales", ((TextView) sale.findViewById(R.id.type)).getText().toString());
        assertEquals("Ravi Menon", ((TextView) sale.findViewById(R.id.cusName)).getText().toString());
        View payment = StubCalls.row(rows, 1);
        assertEquals("Payment", ((TextView) payment.findViewById(R.id.type)).getText().toString());
        // The balance after the payment is 500 − 200, shown as a double, so it reads 300.0.
        assertEquals("300.0", ((TextView) payment.findViewById(R.id.balance)).getText().toString());
    }

    /** Customer ledger asked for in a branch without customers, then a year picked: nothing is fetched until a customer is picked. */
    @Test
    public void aYearPickedBeforeAnyCustomerFetchesNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch comes from AppTest.fresh. The toast checked below confirms it has no
        // customers.
        int branch = AppTest.fresh(1405000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        LedgerMainActivityMobScreen ledger = Robolectric.buildActivity(LedgerMainActivityMobScreen.class,
                new Intent(context, LedgerMainActivityMobScreen.class).putExtra("key_name", "Advance Pro")).setup().get();
        // With no customers, clicking the customer picker only shows a toast, so no customer is
        // selected.
        ledger.findViewById(R.id.customerLL).performClick();
        assertEquals("No customers available", ShadowToast.getTextOfLatestToast());
        ledger.findViewById(R.id.yearLL).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A null adapter, rather than an empty one, shows that nothing was loaded into the list
        // after the year was picked.
        assertNull(((RecyclerView) ledger.findViewById(R.id.recyclerView)).getAdapter());
    }
}
