package com.example.retailapllication.masters.sales_screen_mobile.masters.kot;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.kot.KOTMainActivityTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: on the phone, open an order's items and move one item on (KOT/SingleOrderStatus); the others keep their status. */
@RunWith(RobolectricTestRunner.class)
public class KotMainActivityMobScreenTest {

    @Test
    public void oneItemIsServedAndTheOrderStaysOrdered() {
        Context context = ApplicationProvider.getApplicationContext();
        KOTMainActivityTest.order(context, 62);
        // as DashboardScreenMobile opens it
        Intent open = new Intent(context, KotMainActivityMobScreen.class).putExtra("key_name", "Mobile Pro");
        KotMainActivityMobScreen kot = Robolectric.buildActivity(KotMainActivityMobScreen.class, open).setup().get();
        RecyclerView orders = kot.findViewById(R.id.recyclerViewKOT);
        AppTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        assertEquals("T1", ((TextView) StubCalls.row(orders, 0).findViewById(R.id.tableName)).getText().toString());

        StubCalls.row(orders, 0).findViewById(R.id.viewProductDtl).performClick();
        AlertDialog items = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView lines = items.findViewById(R.id.recyclerViewpop);
        assertEquals("Dosa P06", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.itemNamerec)).getText().toString());
        StubCalls.row(lines, 0).findViewById(R.id.statusLL).performClick();
        PopupWindow statuses = Shadows.shadowOf((Application) context).getLatestPopupWindow();
        ListView choices = statuses.getContentView().findViewById(R.id.popupListView);
        choices.performItemClick(null, 2, 2); // Ordered, Prepared, Served
        AppTest.waitFor(() -> !items.isShowing());

        JsonObject order = StubCalls.get("KOT?BranchId=62&compId=1&appId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("O", order.get("OrderStatus").getAsString());
        for (JsonElement l : order.getAsJsonArray("OrderDtlDetails")) {
            String name = l.getAsJsonObject().get("ProdName").getAsString();
            assertEquals(name.equals("Dosa P06") ? "S" : "O", l.getAsJsonObject().get("OrderStatus").getAsString());
        }
    }
}
