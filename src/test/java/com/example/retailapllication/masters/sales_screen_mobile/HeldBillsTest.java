/*
 * Posts products for a branch, sells and holds them twice on the phone sales screen, then finds
 * both holds in the dashboard's drafts. One draft is deleted and the other recalled into a new
 * sales screen. A second test posts three held bookings directly and checks the hold dialog's
 * neutral button, which flips the list between name orders. Each test writes its own branch into
 * shared preferences, so the held-list query it polls counts only that test's holds.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Held bills kept on the server: held on the phone sales screen, listed in the drafts of the old phone home
 * (DashboardScreenMobile, HoldedProductsAdapter), deleted or recalled there; and the sales screen's held list order.
 * Each test works in a branch of its own (7101, 7102).
 */
@RunWith(RobolectricTestRunner.class)
public class HeldBillsTest {

    /**
     * Writes the branch into the app preferences that the screens read, and returns the held-list
     * query path for that branch so callers can poll the server's hold count; commit makes the
     * write land before the next activity is built.
     */
    private static String signIn(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return "hold?CompId=1&AppId=1&BranchId=" + branch;
    }

    /** Searches the product on the sales screen and adds one unit of it to the open bill. */
    private static void add(SalesScreenMobile screen, String name) {
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // The product list fills after a search, so the row is polled for; row gives null until
        // some row's productName shows the name.
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
    }

    /**
     * count is the running total of holds for the branch, so the first hold waits for 1 and the
     * second for 2.
     */
    private static void hold(SalesScreenMobile screen, String held, int count) {
        screen.findViewById(R.id.checkoutBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.holdBillTV).performClick();
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == count);
        // the held bill is closed once its answer is in: a fresh, empty one is open
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "0.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void billHeldOnTheSalesScreenIsRecalledFromTheDashboardDrafts() {
        int branch = 7101;
        String held = signIn(branch);
        // Product names end in the branch so searches match only this test's rows; the prices 20
        // and 15 make the recalled tea-and-bun bill 35.00.
        for (String[] p : new String[][] {{"Masala Tea", "20"}, {"Bun Butter", "15"}, {"Veg Puff", "25"}}) {
            post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + p[0] + " " + branch
                    + "\",\"Size\":\"1\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Plate\",\"SellPrice\":" + p[1]
                    + ",\"MRP\":" + p[1] + ",\"AcceptedQty\":10}]}]");
        }
        SalesScreenMobile sales = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        add(sales, "Masala Tea " + branch);
        add(sales, "Bun Butter " + branch);
        hold(sales, held, 1);
        add(sales, "Veg Puff " + branch);
        hold(sales, held, 2);

        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        RecyclerView drafts = home.findViewById(R.id.draftsRecycler);
        AppTest.waitFor(() -> drafts.getAdapter() != null);
        assertEquals("Drafts (2)", text(home.getWindow().getDecorView(), R.id.drafts_TV));
        // a held bill shows its lines; delete drops its hold on the server
        row(drafts, R.id.orderNames, "Veg Puff").findViewById(R.id.delete).performClick();
        // Waiting first on the server count and then on the adapter keeps the header check below
        // from racing the list refresh.
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 1);
        AppTest.waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        assertEquals("Drafts (1)", text(home.getWindow().getDecorView(), R.id.drafts_TV));

        View bill = row(drafts, R.id.orderNames, "Masala Tea");
        // The row found by its first product also shows the bill's second product, so one draft
        // row lists every line of its bill; the row text is the assertion message.
        assertTrue(text(bill, R.id.orderNames), text(bill, R.id.orderNames).contains("Bun Butter " + branch));
        bill.findViewById(R.id.linierlayhold).performClick();
        Intent opened = Screens.waitForStart(home, SalesScreenMobile.class);
        assertTrue(home.isFinishing());

        // the sales screen opens with the held bill's lines, and the hold is dropped
        SalesScreenMobile recalled = Robolectric.buildActivity(SalesScreenMobile.class, opened).setup().get();
        // Tea at 20 plus bun at 15 gives 35.00; the recalled bill is the only tab, and the server
        // count falls to 0 once the hold is taken off.
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "35.00").contentEquals(((TextView) recalled.findViewById(R.id.cartTotalTV)).getText()));
        assertEquals("2 items", text(recalled.getWindow().getDecorView(), R.id.cartItemsTV));
        assertEquals(1, recalled.getTabList().size());
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void heldListTurnsBetweenNameOrders() {
        int branch = 7102;
        signIn(branch);
        // Customers are posted as Zara, Anil, Meera, an order that matches neither sort, and each
        // gets a held booking (OrderStatus H) with no lines.
        for (String name : new String[] {"Zara", "Anil", "Meera"}) {
            String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"" + name + "\"}")
                    .get("CustId").getAsString();
            post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"OrderStatus\":\"H\","
                    + "\"PaymentStatus\":\"P\",\"CustSuppId\":\"" + custId + "\",\"OrderDtlDetails\":[]}");
        }
        SalesScreenMobile sales = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        sales.findViewById(R.id.heldBillsTV).performClick();
        AppTest.waitFor(() -> sales.getHoldDialog() != null && sales.getHoldDialog().isShowing());
        RecyclerView list = CreditExtraChargeSplitTest.recyclerIn(sales.getHoldDialog().getWindow().getDecorView());
        // On first open the list is ascending, so Anil comes first.
        assertEquals("Anil", text(StubCalls.row(list, 0), R.id.customer));

        // The first press turns the list to descending (Zara, Meera, Anil), and the second press
        // turns it back to Anil on top.
        sales.getHoldDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTest.waitFor(() -> "Zara".equals(text(StubCalls.row(list, 0), R.id.customer)));
        assertEquals("Meera", text(StubCalls.row(list, 1), R.id.customer));
        assertEquals("Anil", text(StubCalls.row(list, 2), R.id.customer));

        sales.getHoldDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTest.waitFor(() -> "Anil".equals(text(StubCalls.row(list, 0), R.id.customer)));
    }
}
