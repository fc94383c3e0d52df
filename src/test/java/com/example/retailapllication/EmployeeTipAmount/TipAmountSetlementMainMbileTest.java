/*
 * Tests the tips settlement screen against the stub server as an admin. The first test posts an
 * employee and a booking naming that employee as waiter with a tip of 50. It switches the screen
 * to the to-be-settled view, ticks the select box and pays. It then finds the waiter's line in the
 * stored TipsSettlement rows and expects the waiter in the already-settled view. The second test
 * checks that paying with nothing ticked gives a toast and adds no settlement row.
 */
package com.example.retailapllication.EmployeeTipAmount;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoredRows;

/** Job: settle the waiters' tips of today from the phone "Tips" item. */
@RunWith(RobolectricTestRunner.class)
public class TipAmountSetlementMainMbileTest {

    @Test
    public void todaysTipsOfAWaiterAreSettled() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The employee's UniqueId serves both as the booking's WaiterId and as the key for finding
        // the settlement line.
        String waiter = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Ravi Waiter\"}")
                .get("UniqueId").getAsString();
        // a bill of today served by the waiter, with a tip of 50
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"WaiterId\":\"" + waiter
                + "\",\"TipsAmount\":50}");

        TipAmountSetlementMainMbile screen = Robolectric.buildActivity(TipAmountSetlementMainMbile.class,
                new Intent(context, TipAmountSetlementMainMbile.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewEmployeesTips);
        // The adapter must exist before the view is switched; the item-count wait below then
        // covers the to-be-settled load.
        AppTest.waitFor(() -> list.getAdapter() != null);
        screen.findViewById(R.id.radioToBeSettled).performClick();
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // This tick selects the waiter for payment; the no-selection test below leaves it out.
        screen.findViewById(R.id.checkToBeSettled).performClick();
        screen.findViewById(R.id.btnPay).performClick();

        // Pay is asynchronous, so the stored settlements are polled until a line for this waiter
        // appears.
        AppTest.waitFor(() -> settlementOf(waiter) != null);
        JsonObject tip = settlementOf(waiter).getAsJsonArray("TipsDetails").get(0).getAsJsonObject();
        assertEquals(50.0, tip.get("TipsAmount").getAsDouble(), 0.001);
        // the balance owed is what is settled
        assertEquals(50.0, settlementOf(waiter).get("SettlementAmount").getAsDouble(), 0.001);
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // the list reloads after the reply: the waiter's tips now count as already settled
        screen.findViewById(R.id.radioAlreadySettled).performClick();
        AppTest.waitFor(() -> shows(list, "Ravi Waiter"));
    }

    @Test
    public void payWithNoWaiterTickedSendsNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        TipAmountSetlementMainMbile screen = Robolectric.buildActivity(TipAmountSetlementMainMbile.class,
                new Intent(context, TipAmountSetlementMainMbile.class).putExtra("key_name", "Advance Pro")).setup().get();
        // The count is taken before paying, so rows left by other tests do not affect the
        // comparison.
        int before = StoredRows.of(AppTest.server(), "TipsSettlement").size();
        screen.findViewById(R.id.radioToBeSettled).performClick();
        screen.findViewById(R.id.btnPay).performClick();
        assertEquals("No waiters selected for settlement.", ShadowToast.getTextOfLatestToast());
        // The count is unchanged: the empty selection stopped the payment before anything was
        // stored.
        assertEquals(before, StoredRows.of(AppTest.server(), "TipsSettlement").size());
    }

    /**
     * Scrolls to each position before reading it so the row is laid out; returns true on the first
     * name match and false for an empty list.
     */
    private static boolean shows(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (name.equals(((TextView) StubCalls.row(list, i).findViewById(R.id.employeename)).getText().toString())) return true;
        }
        return false;
    }

    /** The settled waiter line of this waiter, or null. */
    private static JsonObject settlementOf(String waiter) {
        for (JsonObject s : StoredRows.of(AppTest.server(), "TipsSettlement")) {
            JsonElement details = s.get("WaiterDetails");
            // Settlements with no WaiterDetails are passed over instead of calling getAsJsonArray
            // on null.
            if (details == null) continue;
            for (JsonElement w : details.getAsJsonArray()) {
                // A line may lack EmployeeId; such lines are skipped.
                JsonElement id = w.getAsJsonObject().get("EmployeeId");
                if (id != null && waiter.equals(id.getAsString())) return w.getAsJsonObject();
            }
        }
        return null;
    }
}
