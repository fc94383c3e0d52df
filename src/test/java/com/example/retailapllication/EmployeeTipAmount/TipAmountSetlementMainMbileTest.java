package com.example.retailapllication.EmployeeTipAmount;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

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
        String waiter = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Ravi P08\"}")
                .get("UniqueId").getAsString();
        // a bill of today served by the waiter, with a tip of 50
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"WaiterId\":\"" + waiter
                + "\",\"TipsAmount\":50}");

        TipAmountSetlementMainMbile screen = Robolectric.buildActivity(TipAmountSetlementMainMbile.class,
                new Intent(context, TipAmountSetlementMainMbile.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewEmployeesTips);
        AppTest.waitFor(() -> list.getAdapter() != null);
        screen.findViewById(R.id.radioToBeSettled).performClick();
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.checkToBeSettled).performClick();
        screen.findViewById(R.id.btnPay).performClick();

        AppTest.waitFor(() -> settlementOf(waiter) != null);
        JsonObject tip = settlementOf(waiter).getAsJsonArray("TipsDetails").get(0).getAsJsonObject();
        assertEquals(50.0, tip.get("TipsAmount").getAsDouble(), 0.001);
        assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** The settled waiter line of this waiter, or null. */
    private static JsonObject settlementOf(String waiter) {
        for (JsonObject s : StoredRows.of(AppTest.server(), "TipsSettlement")) {
            JsonElement details = s.get("WaiterDetails");
            if (details == null) continue;
            for (JsonElement w : details.getAsJsonArray()) {
                JsonElement id = w.getAsJsonObject().get("EmployeeId");
                if (id != null && waiter.equals(id.getAsString())) return w.getAsJsonObject();
            }
        }
        return null;
    }
}
