package com.example.retailapllication.masters.sales_screen_mobile.masters.kot;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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

/**
 * Job: on the phone, open an order's items and move one item on (KOT/SingleOrderStatus); the others keep their status, and
 * once every item is served the order is served (listed, labelled and counted under Served).
 */
@RunWith(RobolectricTestRunner.class)
public class KotMainActivityMobScreenTest {

    @Test
    public void itemsServedOneByOneServeTheOrder() {
        Context context = ApplicationProvider.getApplicationContext();
        KOTMainActivityTest.order(context, 62);
        // as DashboardScreenMobile opens it
        Intent open = new Intent(context, KotMainActivityMobScreen.class).putExtra("key_name", "Mobile Pro");
        KotMainActivityMobScreen kot = Robolectric.buildActivity(KotMainActivityMobScreen.class, open).setup().get();
        RecyclerView orders = kot.findViewById(R.id.recyclerViewKOT);
        AppTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        assertEquals("T1, T2", ((TextView) StubCalls.row(orders, 0).findViewById(R.id.tableName)).getText().toString());

        StubCalls.row(orders, 0).findViewById(R.id.viewProductDtl).performClick();
        AlertDialog items = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dosa", ((TextView) StubCalls.row(items.<RecyclerView>findViewById(R.id.recyclerViewpop), 0).findViewById(R.id.itemNamerec)).getText().toString());
        RecyclerView.Adapter<?> before = orders.getAdapter();
        serve(context, items, 0);

        JsonObject order = StubCalls.get("KOT?BranchId=62&compId=1&appId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("O", order.get("OrderStatus").getAsString());
        for (JsonElement l : order.getAsJsonArray("OrderDtlDetails")) {
            String name = l.getAsJsonObject().get("ProdName").getAsString();
            assertEquals(name.equals("Dosa") ? "S" : "O", l.getAsJsonObject().get("OrderStatus").getAsString());
        }

        // the other item too: the order is served
        AppTest.waitFor(() -> orders.getAdapter() != before && orders.getAdapter().getItemCount() == 1); // the Ordered list reloaded
        StubCalls.row(orders, 0).findViewById(R.id.viewProductDtl).performClick();
        serve(context, ShadowAlertDialog.getLatestAlertDialog(), 1);
        AppTest.waitFor(() -> orders.getAdapter().getItemCount() == 0);
        RecyclerView tiles = kot.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> "1".contentEquals(((TextView) StubCalls.row(tiles, 2).findViewById(R.id.utilitiesBadge)).getText()));
        // the four counts come in separate answers: wait for the Ordered one too
        AppTest.waitFor(() -> StubCalls.row(tiles, 0).findViewById(R.id.utilitiesBadge).getVisibility() == View.GONE);
        StubCalls.row(tiles, 2).performClick(); // Ordered, Prepared, Served, Cancelled
        AppTest.waitFor(() -> orders.getAdapter().getItemCount() == 1
                && "Served".contentEquals(((TextView) StubCalls.row(orders, 0).findViewById(R.id.status)).getText()));
    }

    /** Moves the item on the row given of the order's item pop-up to Served. */
    private static void serve(Context context, AlertDialog items, int row) {
        RecyclerView lines = items.findViewById(R.id.recyclerViewpop);
        StubCalls.row(lines, row).findViewById(R.id.statusLL).performClick();
        PopupWindow statuses = Shadows.shadowOf((Application) context).getLatestPopupWindow();
        ListView choices = statuses.getContentView().findViewById(R.id.popupListView);
        choices.performItemClick(null, 2, 2); // Ordered, Prepared, Served
        AppTest.waitFor(() -> !items.isShowing());
    }
}
