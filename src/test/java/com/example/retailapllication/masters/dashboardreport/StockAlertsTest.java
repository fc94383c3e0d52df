/*
 * Checks the low-stock and expiry alerts on the tablet and phone homes. Each test first stores, in
 * its own branch, one product below its low-stock limit and one whose expiry falls inside its
 * notification window. The counters on each home must read 1. On the tablet, the alerts dialog
 * must list each product, collapse the expiry list until its header is clicked, and filter both
 * lists with one search box.
 */
package com.example.retailapllication.masters.dashboardreport;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The homes' low-stock and expiry alerts: a product below its limit and one near expiry, searched in one box. */
@RunWith(RobolectricTestRunner.class)
public class StockAlertsTest {

    /** In its own branch: a product below its limit of 5 (2 in stock) and one expiring in 3 days (notified 10 days before). */
    private static void stock(int branch) {
        // Signs in first and then stores the branch, so the branch chosen here replaces the one
        // from sign-in.
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Milk is received at 2 with a limit of 5, so it is the one low-stock product.
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"ProdName\":\"SA Milk\",\"Size\":1,\"MRP\":30,\"SellPrice\":28,"
                + "\"LowStockQty\":5,\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"500 ml\",\"MRP\":30,\"SellPrice\":28,\"ReceivedQty\":2}]}");
        // Curd expires three days from today, inside its 10-day notice; it has 20 in stock and no
        // low-stock limit, so only the expiry alert counts it.
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"ProdName\":\"SA Curd\",\"Size\":1,\"MRP\":40,\"SellPrice\":38,"
                + "\"ExpiryNotificationDays\":10,\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"1 kg\",\"MRP\":40,\"SellPrice\":38,"
                + "\"ReceivedQty\":20,\"ExpDate\":\"" + LocalDate.now().plusDays(3) + "T00:00:00\"}]}");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletHomeListsLowStockAndExpiry() {
        // A branch unused by other tests keeps both counts at exactly 1.
        stock(1342);
        DashBoardReport home = Robolectric.buildActivity(DashBoardReport.class).setup().get();
        TextView lowStock = home.findViewById(R.id.LowStock_notification);
        TextView expiry = home.findViewById(R.id.Expire_notify);
        // Both counters fill from server calls, so the test waits for the two texts together.
        AppTest.waitFor(() -> "Low Stock: 1".contentEquals(lowStock.getText()) && "Expiry: 1".contentEquals(expiry.getText()));

        lowStock.performClick();
        Dialog alerts = ShadowDialog.getLatestDialog();
        RecyclerView lowList = alerts.findViewById(R.id.LowStock_lay);
        RecyclerView expiredList = alerts.findViewById(R.id.Expired_lay);
        // The expiry list starts collapsed while the low-stock list is shown.
        assertEquals(View.GONE, expiredList.getVisibility());
        View row = StubCalls.row(lowList, 0);
        assertEquals("SA Milk", text(row, R.id.low_product));
        // The quantity shows as a decimal, 2.0, not 2.
        assertEquals("2.0", text(row, R.id.low_qty));

        EditText search = alerts.findViewById(R.id.LowStockExpired_search);
        search.setText("curd");
        // "curd" matches nothing in the low-stock list, which holds only the milk, so the search
        // filters that list down to zero rows.
        assertEquals(0, lowList.getAdapter().getItemCount());
        alerts.findViewById(R.id.Expired_Header).performClick();
        assertEquals(View.VISIBLE, expiredList.getVisibility());
        // The same search text leaves exactly the curd in the expiry list once it is expanded.
        assertEquals(1, expiredList.getAdapter().getItemCount());
        row = StubCalls.row(expiredList, 0);
        assertEquals("SA Curd", text(row, R.id.exp_product));
        // The expiry date shows in ISO form, the same as LocalDate.toString.
        assertEquals(LocalDate.now().plusDays(3).toString(), text(row, R.id.exp_expdate));
    }

    @Test
    public void phoneHomeListsTheProductNearExpiry() {
        // The phone home gets its own branch too, so the tablet test's curd does not raise its
        // count to 2.
        stock(1343);
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        TextView expiry = home.findViewById(R.id.Expire_notify);
        AppTest.waitFor(() -> "Expiry: 1".contentEquals(expiry.getText()));
        expiry.performClick();
        RecyclerView expiredList = ShadowDialog.getLatestDialog().findViewById(R.id.Expired_lay);
        assertEquals("SA Curd", text(StubCalls.row(expiredList, 0), R.id.exp_product));
    }
}
