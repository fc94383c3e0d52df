/*
 * Exercises the kitchen order screen at a landscape tablet size against the stub server, seeding
 * orders in branches set by fixed numbers or by AppTest.fresh. The tests check the count shown for
 * each status and moving a whole order from Ordered to Prepared through a row's status list. They
 * check that a row falls back to its saved status when the server cannot be reached, and that the
 * Cancelled tab lists its orders with a readable highlight. They also check that rows keep the
 * right status list and tables after scrolling reuses their views. The static order helper seeds
 * the dine-in order and returns its id.
 */
package com.example.retailapllication.masters.kot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job: follow kitchen orders by status on the tablet and move a whole order on (KOT/OverAllOrderStatus). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class KOTMainActivityTest {

    /** Posts a dine-in order at tables T1 and T2 in a branch of its own (the kitchen list shows a whole branch); returns its OrderId. */
    public static String order(Context context, int branch) {
        // Sign-in and the branch preference come first, so a screen opened after this call reads
        // the same branch as the booking.
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Two lines, 2 × 60 + 1 × 20 = 140, matching the NetAmount, and OrderStatus O, the status
        // the Ordered list is queried by.
        return StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"BookingTypeName\":\"Dine In\","
                + "\"OrderStatus\":\"O\",\"NetAmount\":140,\"CreatedBy\":1,\"SalesTableLinkDetails\":[{\"TableId\":\"5\",\"TableName\":\"T1\","
                + "\"ChairName\":\"T1 - C1\",\"WaiterName\":\"Ravi\"},{\"TableId\":\"6\",\"TableName\":\"T2\",\"ChairName\":\"T2 - C1\"}],\"OrderDtlDetails\":[{\"ProdId\":9601,\"ProdName\":\"Dosa\","
                + "\"OrderQty\":2,\"OrderRate\":60,\"SinglePc\":\"N\",\"InwardDtlId\":9701},{\"ProdId\":9602,\"ProdName\":\"Tea\",\"OrderQty\":1,\"OrderRate\":20,\"SinglePc\":\"N\",\"InwardDtlId\":9702}]}")
                .get("OrderId").getAsString();
    }

    @Test
    public void orderedOrderIsCountedAndMovedToPrepared() {
        Context context = ApplicationProvider.getApplicationContext();
        String orderId = order(context, 61);
        KOTMainActivity kot = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        TextView ordered = kot.findViewById(R.id.orderData);
        // The Ordered count reaches 1 once the branch's orders have loaded.
        AppTest.waitFor(() -> "1".contentEquals(ordered.getText()));
        AppTest.waitFor(() -> kot.findViewById(R.id.preparedLay).getVisibility() == View.GONE);

        RecyclerView list = kot.findViewById(R.id.recyclerView);
        // The table cell joins the order's table names with a comma, giving T1, T2.
        AppTest.waitFor(() -> list.getAdapter() != null && "T1, T2".contentEquals(
                ((TextView) StubCalls.row(list, 0).findViewById(R.id.tableName)).getText()));
        View row = StubCalls.row(list, 0);
        assertEquals("Dine In", ((TextView) row.findViewById(R.id.bookingType)).getText().toString());
        assertEquals(orderId, ((TextView) row.findViewById(R.id.orderId)).getText().toString());

        // the row's status list hides the current "Ordered", so its first entry is "Prepared"
        MaterialSpinner status = row.findViewById(R.id.orderStatus);
        status.getListView().performItemClick(null, 0, 0);
        // Waits for KOTMainActivity to be started anew after the change, before querying the
        // server.
        Screens.waitForStart(kot, KOTMainActivity.class);
        // Read from the stub server by status, the order now sits under P and no longer under O,
        // so the change applied to the whole order.
        assertEquals(1, StubCalls.get("KOT?BranchId=61&compId=1&appId=1&orderStatus=P").getAsJsonArray("data").size());
        assertEquals(0, StubCalls.get("KOT?BranchId=61&compId=1&appId=1&orderStatus=O").getAsJsonArray("data").size());
    }

    @Test
    public void aStatusChangeThatCannotReachTheServerIsToldAndTheSavedStatusShown() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        order(context, AppTest.fresh(1432000));
        KOTMainActivity kot = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        RecyclerView list = kot.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> list.getAdapter() != null && "T1, T2".contentEquals(
                ((TextView) StubCalls.row(list, 0).findViewById(R.id.tableName)).getText()));
        MaterialSpinner status = StubCalls.row(list, 0).findViewById(R.id.orderStatus);

        // the server out of reach: the app's client is made again on a closed port, then put back
        Field client = APIClientNew.class.getDeclaredField("apiClient");
        client.setAccessible(true);
        // Kept so the finally block can put the real address back.
        String url = System.getProperty("pos.server.url");
        // Port 1 on the local host, where the call is expected to fail to connect.
        System.setProperty("pos.server.url", "http://127.0.0.1:1/");
        // Nulling the static field is what makes the client be built again.
        client.set(null, null);
        try {
            status.getListView().performItemClick(null, 0, 0);
            // Straight after the tap, before the call fails, the spinner shows the chosen
            // Prepared.
            assertEquals("Prepared", status.getText().toString());
            AppTest.waitFor(() -> "Something Wrong".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("pos.server.url", url);
            // Cleared again so the next client is built from the restored address.
            client.set(null, null);
        }
        // Read again from the list after the failure, the row shows the saved Ordered status.
        assertEquals("Ordered", ((MaterialSpinner) StubCalls.row(list, 0).findViewById(R.id.orderStatus)).getText().toString());
    }

    @Test
    public void cancelledOrderIsCountedAndListedUnderItsTab() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 72).commit();
        // A Take Away order cancelled as a whole, with its one line cancelled too.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":72,\"AppId\":1,\"BookingTypeName\":\"Take Away\","
                + "\"OrderStatus\":\"C\",\"NetAmount\":20,\"CreatedBy\":1,\"OrderDtlDetails\":[{\"ProdId\":9602,\"ProdName\":\"Tea\","
                + "\"OrderQty\":1,\"OrderRate\":20,\"OrderStatus\":\"C\",\"SinglePc\":\"N\",\"InwardDtlId\":9702}]}").get("OrderId").getAsString();
        KOTMainActivity kot = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        TextView cancelled = kot.findViewById(R.id.canceledData);
        // The Cancelled count reaches 1, and its block is shown.
        AppTest.waitFor(() -> "1".contentEquals(cancelled.getText()));
        assertEquals(View.VISIBLE, kot.findViewById(R.id.canceledLay).getVisibility());

        RecyclerView list = kot.findViewById(R.id.recyclerView);
        // the screen's first list (Ordered) has come in, so it cannot land over the Cancelled tab
        AppTest.waitFor(() -> list.getAdapter() != null);
        CardView tab = kot.findViewById(R.id.canceledCard);
        tab.performClick();
        // the tapped tab is bordered: its word stays readable on the tab's fill
        int fill = ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor();
        // A contrast ratio above 4.5 between the label's text color and the fill keeps the word
        // readable.
        assertTrue(ColorUtils.calculateContrast(((TextView) tab.getChildAt(0)).getCurrentTextColor(), fill) > 4.5);
        // The tab lists just the cancelled order, known by its id.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && orderId.contentEquals(((TextView) StubCalls.row(list, 0).findViewById(R.id.orderId)).getText()));
        assertEquals("Take Away", ((TextView) StubCalls.row(list, 0).findViewById(R.id.bookingType)).getText().toString());
    }

    @Test
    public void aRowScrolledOntoAnOrderedOrderShowsItsStatusListAndTables() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        int branch = AppTest.fresh(1421000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // the Cancelled tab: four cancelled orders at tables T1 and T2, then eight still ordered (at no table) with one line cancelled
        for (int i = 0; i < 12; i++) {
            StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"BookingTypeName\":\"Take Away\",\"OrderStatus\":\""
                    + (i < 4 ? "C\",\"SalesTableLinkDetails\":[{\"TableId\":\"5\",\"TableName\":\"T1\"},{\"TableId\":\"6\",\"TableName\":\"T2\"}]" : "O\"")
                    + ",\"NetAmount\":20,\"CreatedBy\":1,\"OrderDtlDetails\":[{\"ProdId\":9602,\"ProdName\":\"Tea\","
                    + "\"OrderQty\":1,\"OrderRate\":20,\"OrderStatus\":\"C\",\"SinglePc\":\"N\",\"InwardDtlId\":9702}]}");
        }
        KOTMainActivity kot = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        RecyclerView list = kot.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // Switches to the Cancelled tab, which must list all twelve orders, each of which has a
        // cancelled line.
        kot.findViewById(R.id.canceledCard).performClick();
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        // Measuring and laying out at 1200 × 800 creates the row views on screen, which the child
        // checks below need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 800);
        // The first row is a cancelled order, showing its tables.
        assertEquals("T1, T2", ((TextView) list.getChildAt(0).findViewById(R.id.tableName)).getText().toString());
        // scrolled down a step at a time, the cancelled rows' views are taken for the ordered orders below
        for (int step = 0; step < 100 && list.canScrollVertically(1); step++) list.scrollBy(0, 40);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Positions 4 and up are the eight ordered orders, posted after the four cancelled
            // ones, and each must show its status list and no tables rather than what the reused
            // view held.
            if (list.getChildAdapterPosition(row) >= 4) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.orderStatus).getVisibility());
                assertEquals("", ((TextView) row.findViewById(R.id.tableName)).getText().toString());
            }
        }
    }
}
