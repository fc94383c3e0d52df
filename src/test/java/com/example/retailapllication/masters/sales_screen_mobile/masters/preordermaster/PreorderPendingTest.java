/*
 * Checks the pre-order screen's pending list and its delete action against the server. The test
 * signs in, switches the stored branch id to a fresh one, and posts a pending pre-order for today
 * straight to the server. It then opens Preordermobilescreen, and the list must show only that
 * order with its delivery date and time. Deleting it through the confirmation dialog must empty
 * both the list and the server's pending query for that branch.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.time.LocalDate;

/** Pre-orders: today's pending pre-order is listed, and deleting it cancels it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PreorderPendingTest {
    @Test
    public void pendingPreOrderIsListedAndCancelledFromTheList() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // A branch of its own, so its pending list holds only this pre-order.
        int branch = 5000 + (int) (System.nanoTime() % 100000);
        // commit writes the branch id synchronously, so it is stored before the screen built below
        // reads it.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // DeliveryStatus "P" is the value that the pending query at the end filters on, and a
        // delivery date of today puts the order in the screen's default list.
        String orderId = post("PreOrder", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"OrderType\":\"PRE\","
                + "\"DeliveryStatus\":\"P\",\"DeliveryDate\":\"" + LocalDate.now() + "T00:00:00\",\"DeliveryTime\":\"10:30:00\","
                + "\"NetAmount\":20,\"AdvanceAmount\":5,\"CreatedBy\":1}").get("OrderId").getAsString();

        Preordermobilescreen screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        RecyclerView pending = screen.findViewById(R.id.pendingrecycler);
        // Waiting for exactly one row also waits past any adapter set before the branch's orders
        // have arrived.
        AppTest.waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);
        assertEquals(orderId, ((TextView) StubCalls.row(pending, 0).findViewById(R.id.Orderid)).getText().toString());
        // The date cell joins the delivery date and the delivery time with a single space.
        assertEquals(LocalDate.now() + " 10:30:00",
                ((TextView) StubCalls.row(pending, 0).findViewById(R.id.datetime)).getText().toString());

        StubCalls.row(pending, 0).findViewById(R.id.delete).performClick();
        // The latest alert dialog is the confirmation opened by the delete click, and its positive
        // button starts the cancel on the server.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list is reloaded once the server has cancelled the order.
        AppTest.waitFor(() -> pending.getAdapter().getItemCount() == 0);
        // The server query confirms the order left the pending state, not only the screen's list.
        assertEquals(0, get("PreOrder?compId=1&branchId=" + branch + "&appId=1&deliveryStatus=P").getAsJsonArray("data").size());
    }
}
