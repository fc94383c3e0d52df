/*
 * Exercises dine-in on the phone sales screen and supplies the package-level helpers that
 * DineInBillPrintTest reuses. setUpBranch signs in and posts a branch's table, two products and
 * optional payment modes. openTable, orderAtFirstChair, place and settleFirstChair then walk the
 * Dine In sheet, the product search, checkout and the chair's dine-in dialog in that order,
 * waiting on the UI wherever a list loads asynchronously. seatTea posts a one-Tea order for chair
 * C1 directly, for tests that need an existing order without placing one through the screen. Each
 * test uses its own branch number, and results are read back from the SalesHdr, KOT, unpaidbill
 * and hold data for that branch.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.masters.kot.KotMainActivityMobScreen;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job: a dine-in order on the phone sales screen (the employee's phone start): the bill is seated at a table's chair
 * from the Dine In sheet, posted to the kitchen as ordered, and settled in cash from the chair in the dine-in dialog
 * (DineInFlow); without a USB printer the bill print stops at "Please Connect Printer!!!". The seated order moves as a
 * whole through the phone kitchen (KotMainActivityMobScreen); tables served at table level are picked together, their
 * order reordered onto the same order and paid from the dine-in dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DineInFlowTest {

    /** Branch of its own: a table with two chairs, Dosa (100) and Tea (20), and the payment modes given. */
    static void setUpBranch(Context context, int branch, String table, String modes) {
        // Sign-in and the branch preference must be stored before any screen is built, because the
        // screen reads them when it is created.
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The AC config id becomes the table's DineInType, so the table is filed under that
        // dine-in type.
        String ac = StubCalls.get("configmaster?ConfigName=AC").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsString();
        // ChairLevelSer "Y" with two named chairs makes the table served by chair. The chairs are
        // named "<table> - C1" and "<table> - C2", and the tests book C1.
        StubCalls.post("diningTable", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"TableName\":\"" + table + "\",\"ChairCount\":\"2\","
                + "\"ChairLevelSer\":\"Y\",\"ChairLevelSerDetails\":[{\"ChairName\":\"" + table + " - C1\"},{\"ChairName\":\"" + table + " - C2\"}],"
                + "\"DineInType\":" + ac + ",\"CreatedBy\":1}");
        // Each string stops partway through its JSON; the post below appends MRP, AcceptedQty and
        // the closing brackets. Both products therefore get MRP 120 and stock 10, while the
        // variants sell at 100 (Dosa) and 20 (Tea).
        for (String product : new String[] {"Dosa " + table + "\",\"Size\":\"1\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Plate\",\"SellPrice\":100",
                "Tea " + table + "\",\"Size\":\"1\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":20"}) {
            StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + product
                    + ",\"MRP\":120,\"AcceptedQty\":10}]}]");
        }
        // A null modes argument posts no payment options for the branch, which leaves the dine-in
        // dialog with nothing to pay by.
        if (modes != null) {
            StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\","
                    + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ModeDetails\":[" + modes + "]}]}]}");
        }
    }

    /** Opens the Dine In sheet and the table's chairs; returns the chair list (one row: the table). */
    static RecyclerView openTable(SalesScreenMobile screen) {
        screen.findViewById(R.id.dineInTV).performClick();
        RecyclerView tables = screen.getDineindialog().findViewById(R.id.dineInTableRecycler);
        // The sheet's sections load asynchronously. Row 0's inner list, row 0, is this branch's
        // first table, the chair-level one.
        AppTest.waitFor(() -> tables.getAdapter().getItemCount() > 0);
        RecyclerView inner = StubCalls.row(tables, 0).findViewById(R.id.adapterRecycler);
        StubCalls.row(inner, 0).performClick();
        // After the tap, the same dialog shows that table's chair list.
        return screen.getDineindialog().findViewById(R.id.dineInChairRecycler);
    }

    /** Seats the bill at the table's first chair, adds a Dosa and two Teas, and pays; returns the stored order. */
    static JsonObject orderAtFirstChair(SalesScreenMobile screen, String table) {
        RecyclerView chairRows = openTable(screen);
        RecyclerView chairs = StubCalls.row(chairRows, 0).findViewById(R.id.chaircountrec);
        // ChairBooking seats the open bill at chair C1. The dialog is dismissed so the product
        // search behind it can be used.
        StubCalls.row(chairs, 0).findViewById(R.id.ChairBooking).performClick();
        screen.getDineindialog().dismiss();
        // One Dosa and two Teas: 100 + 20 + 20 = 140, the total the payment steps expect.
        return place(screen, "Dosa " + table, "Tea " + table, "Tea " + table);
    }

    /** Adds the products named (found by the screen's search) to the open bill and places it; returns the stored order. */
    static JsonObject place(SalesScreenMobile screen, String... names) {
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        for (String name : names) {
            ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
            // Waits until a row whose productName equals this exact name is bound, so a list still
            // showing the previous search result is never clicked.
            AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
            row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        }
        // The tab id is read before checkout because the placed bill's tab is removed afterwards.
        // getPrintOrderData is keyed by this id, and its first value is the OrderId.
        String tab = screen.getCurrentTabId();
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        // Placement has finished once the screen has stored print data for this tab.
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        String orderId = screen.getPrintOrderData().get(tab).getFirst();
        // the placed bill closes after its order-completed page (removeCurrentTabAfterDelay), before the next step
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns the header as the backend stored it, so assertions check what was saved rather
        // than what the screen holds.
        return StubCalls.get("SalesHdr?CompId=1&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The chair's order as the kitchen has it (posted straight to the stand-in): one Tea at the table's first chair. */
    static String seatTea(int branch, String table) {
        // The branch's first table is the one setUpBranch posted. The booking is ordered (O),
        // unpaid (P), NetAmount 20, and linked to chair C1, so that chair shows a booked order.
        String tableId = StubCalls.get("diningTable?CompId=1&AppId=1&BranchId=" + branch).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("TableId").getAsString();
        return StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"OrderStatus\":\"O\",\"PaymentStatus\":\"P\","
                + "\"NetAmount\":20,\"CreatedBy\":1,\"SalesTableLinkDetails\":[{\"TableId\":\"" + tableId + "\",\"TableName\":\"" + table + "\","
                + "\"ChairName\":\"" + table + " - C1\"}],\"OrderDtlDetails\":[{\"ProdName\":\"Tea " + table + "\",\"OrderQty\":1,\"OrderRate\":20,\"SinglePc\":\"N\"}]}")
                .get("OrderId").getAsString();
    }

    /** Opens the seated chair's dine-in dialog (its print button) and goes to the bill payment. */
    static Dialog settleFirstChair(SalesScreenMobile screen) {
        // Reuses openTable to reach the chair list for the branch's first table.
        RecyclerView chairRows = openTable(screen);
        RecyclerView chairs = StubCalls.row(chairRows, 0).findViewById(R.id.chaircountrec);
        // bookingPrint on chair C1 opens its dine-in dialog as the latest dialog. printDineIndata
        // then switches that dialog to payment, where submitTotal and submit_btn are found.
        StubCalls.row(chairs, 0).findViewById(R.id.bookingPrint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.printDineIndata).performClick();
        return dialog;
    }

    @Test
    public void chairOrderGoesToTheKitchenAndIsPaidInCash() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 63, "D63", "{\"ModeId\":1,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}");
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        JsonObject order = orderAtFirstChair(screen, "D63");
        // Placing leaves the order ordered (O) and unpaid (P); payment comes later from the
        // dialog.
        assertEquals("O", order.get("OrderStatus").getAsString());
        assertEquals("P", order.get("PaymentStatus").getAsString());
        assertEquals("D63 - C1", order.getAsJsonArray("SalesTableLinkDetails").get(0).getAsJsonObject().get("ChairName").getAsString());
        // Exactly one KOT record for branch 63 in status O, the placed order.
        assertEquals(1, StubCalls.get("KOT?BranchId=63&compId=1&appId=1&orderStatus=O").getAsJsonArray("data").size());

        Dialog dialog = settleFirstChair(screen);
        assertEquals(CommonConstatnts.RUPEE + "140.0", ((TextView) dialog.findViewById(R.id.submitTotal)).getText().toString());
        AppTest.waitFor(() -> screen.getDineInFlow().getPaymentType() == 1); // Cash, the counter's default mode
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        // No USB device is attached, so the print attempt ends at this toast even though the
        // payment goes through.
        assertEquals("Please Connect Printer!!!", ShadowToast.getTextOfLatestToast());
        String orderId = order.get("OrderId").getAsString();
        // The dialog's flow holds the paid order's id.
        assertEquals(orderId, screen.getDineInFlow().strOrderID);
        assertEquals("S", StubCalls.get("SalesHdr?CompId=1&BranchId=63&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("PaymentStatus").getAsString());
    }

    @Test
    public void submitWithoutAPaymentOptionPostsNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 64, "D64", null); // no payment options set up for this branch
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        // The order is seated directly because only the dialog's behaviour with no payment options
        // is under test.
        String orderId = seatTea(64, "D64");

        Dialog dialog = settleFirstChair(screen);
        // The no-payment text becoming visible shows that the dialog has finished loading and
        // found no options. Submitting earlier could happen before that load.
        AppTest.waitFor(() -> dialog.findViewById(R.id.nopaymenttext).getVisibility() == android.view.View.VISIBLE);
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Select Payment Options", ShadowToast.getTextOfLatestToast());
        // The order must not be marked paid after the refused submit.
        assertFalse(StubCalls.get("SalesHdr?CompId=1&BranchId=64&AppId=1&OrderId=" + orderId).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("PaymentStatus").getAsString().equals("S"));
    }

    @Test
    public void customerPincodeInTheDineInDialogFillsTheCity() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 2808, "D2808", null);
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        // An order is seated only so that the chair opens a dine-in dialog with the customer
        // button.
        seatTea(2808, "D2808");
        Dialog dialog = settleFirstChair(screen);
        dialog.findViewById(R.id.add_customer).performClick();
        Dialog customer = ShadowDialog.getLatestDialog();
        ((EditText) customer.findViewById(R.id.zipcode)).setText("600001");
        TextView city = customer.findViewById(R.id.city);
        AppTest.waitFor(() -> "Chennai".contentEquals(city.getText()));
        assertEquals(android.view.View.VISIBLE, customer.findViewById(R.id.zipCodeChild).getVisibility());
    }

    @Test
    public void customerFoundByMobileInTheDineInDialogLeavesTheCashierAsThePayer() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 2812, "D2812", "{\"ModeId\":1,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}");
        // The customer is stored before the screen opens, so the lookup by mobile number can find
        // it.
        StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":2812,\"AppId\":1,\"CustName\":\"Meena 2812\",\"MobileNo\":\"9281200001\"}");
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        String orderId = seatTea(2812, "D2812");
        Dialog dialog = settleFirstChair(screen);
        dialog.findViewById(R.id.add_customer).performClick();
        Dialog customer = ShadowDialog.getLatestDialog();
        // the customer's mobile fills in their stored details
        ((EditText) customer.findViewById(R.id.mobileNumber)).setText("9281200001");
        AppTest.waitFor(() -> "Meena 2812".contentEquals(((TextView) customer.findViewById(R.id.customername)).getText()));
        // submitted, and the pop-up closed before the server answers
        customer.findViewById(R.id.submitBtn).performClick();
        customer.findViewById(R.id.closeRlt).performClick();
        // The dine-in dialog's customer field shows the name once the server answers, even though
        // the pop-up was already closed.
        AppTest.waitFor(() -> "Meena 2812".contentEquals(((TextView) dialog.findViewById(R.id.spinnersearchnavbar)).getText()));

        AppTest.waitFor(() -> screen.getDineInFlow().getPaymentType() == 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        // Reads the paid header; OrderPaymentDtl row 0 is the cash payment just made.
        JsonObject paid = StubCalls.get("SalesHdr?CompId=1&BranchId=2812&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("S", paid.get("PaymentStatus").getAsString());
        // the payment is the signed-in cashier's (user 1), not the customer's
        assertEquals(1, paid.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("UpdatedBy").getAsInt());
    }

    @Test
    public void seatedOrderMovesWholeThroughThePhoneKitchen() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 2809, "D2809", null);
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        // SalesId is kept because the KOT records are matched by SalesId rather than OrderId.
        String salesId = orderAtFirstChair(screen, "D2809").get("SalesId").getAsString();

        // as DashboardScreenMobile opens it; the Ordered tile is shown first
        KotMainActivityMobScreen kot = Robolectric.buildActivity(KotMainActivityMobScreen.class,
                new Intent(context, KotMainActivityMobScreen.class).putExtra("key_name", "Mobile Pro")).setup().get();
        // The Ordered tile's choices are Ordered, Prepared, Served and Cancelled, so index 1 is
        // Prepared. The Prepared tile's choices start at Prepared, so index 1 there is Served.
        moveWhole(kot, 0, "Ordered", 1); // Ordered, Prepared, Served, Cancelled
        moveWhole(kot, 1, "Prepared", 1); // Prepared, Served, Cancelled
        StubCalls.row(kot.findViewById(R.id.recyclerView), 2).performClick(); // tiles: Ordered, Prepared, Served, Cancelled
        RecyclerView orders = kot.findViewById(R.id.recyclerViewKOT);
        // The Served tile must list the one order labelled Served.
        AppTest.waitFor(() -> orders.getAdapter().getItemCount() == 1
                && "Served".contentEquals(((TextView) StubCalls.row(orders, 0).findViewById(R.id.status)).getText()));
        JsonArray served = StubCalls.get("KOT?BranchId=2809&compId=1&appId=1&orderStatus=S").getAsJsonArray("data");
        assertEquals(salesId, served.get(0).getAsJsonObject().get("SalesId").getAsString());
        // Nothing is left in Ordered, so the order moved as a whole.
        assertEquals(0, StubCalls.get("KOT?BranchId=2809&compId=1&appId=1&orderStatus=O").getAsJsonArray("data").size());
    }

    /** Opens the kitchen tile given, waits for its one order labelled with the tile's status, and moves it whole on. */
    private static void moveWhole(KotMainActivityMobScreen kot, int tile, String label, int choice) {
        RecyclerView tiles = kot.findViewById(R.id.recyclerView);
        RecyclerView orders = kot.findViewById(R.id.recyclerViewKOT);
        // the tile's count has come in (so the list reloaded after the last move has landed)
        AppTest.waitFor(() -> "1".contentEquals(((TextView) StubCalls.row(tiles, tile).findViewById(R.id.utilitiesBadge)).getText())
                && StubCalls.row(tiles, tile).findViewById(R.id.utilitiesBadge).getVisibility() == View.VISIBLE);
        StubCalls.row(tiles, tile).performClick();
        AppTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1
                && label.contentEquals(((TextView) StubCalls.row(orders, 0).findViewById(R.id.status)).getText()));
        // statusLL opens a pop-up window listing the statuses the row can move to.
        StubCalls.row(orders, 0).findViewById(R.id.statusLL).performClick();
        // The pop-up is found as the application's latest PopupWindow, since it is not part of the
        // activity's view tree.
        ListView choices = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupListView);
        choices.performItemClick(null, choice, choice);
        // The list empties because the order has left this tile's status.
        AppTest.waitFor(() -> orders.getAdapter().getItemCount() == 0);
    }

    @Test
    public void tablesServedAtTableLevelArePickedPrintedAndReordered() {
        Context context = ApplicationProvider.getApplicationContext();
        setUpBranch(context, 2811, "D2811", "{\"ModeId\":1,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}");
        String ac = StubCalls.get("configmaster?ConfigName=AC").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsString();
        for (String table : new String[] {"T2811a", "T2811b"}) {
            // ChairLevelSer "N" with no chair details makes each table served as a whole. Both
            // tables share the AC type with D2811.
            StubCalls.post("diningTable", "{\"CompId\":1,\"BranchId\":2811,\"AppId\":1,\"TableName\":\"" + table + "\",\"ChairCount\":\"4\","
                    + "\"ChairLevelSer\":\"N\",\"DineInType\":" + ac + ",\"CreatedBy\":1}");
        }
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        RecyclerView tables = openTableLevel(screen);
        assertEquals(2, tables.getAdapter().getItemCount()); // the type's tables served at table level
        // Checking both tables links the next bill to both of them.
        StubCalls.row(tables, 0).findViewById(R.id.checkBox).performClick();
        StubCalls.row(tables, 1).findViewById(R.id.checkBox).performClick();
        screen.getDineindialog().dismiss();
        // One Dosa is placed: the order stays unpaid and carries one link per checked table, in
        // the order they were checked.
        JsonObject order = place(screen, "Dosa D2811");
        assertEquals("P", order.get("PaymentStatus").getAsString());
        JsonArray links = order.getAsJsonArray("SalesTableLinkDetails");
        assertEquals(2, links.size());
        assertEquals("T2811b", links.get(1).getAsJsonObject().get("TableName").getAsString());

        // reordered: the table's order comes back and takes a Tea
        recallFirstTable(screen);
        String orderId = order.get("OrderId").getAsString();
        // A Tea placed after the recall keeps the same OrderId, so it is added to the recalled
        // order.
        assertEquals(orderId, place(screen, "Tea D2811").get("OrderId").getAsString());
        // Still a single unpaid bill for the branch.
        assertEquals(1, StubCalls.get("unpaidbill?CompId=1&AppId=1&BranchId=2811").getAsJsonArray("data").size());

        // printed: the table's bill is paid from the dine-in dialog
        tables = openTableLevel(screen);
        // bookingPrint on the first table-level row opens that table's dine-in dialog.
        StubCalls.row(tables, 0).findViewById(R.id.bookingPrint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.printDineIndata).performClick();
        // 120.0 is the Dosa at 100 plus the added Tea at 20.
        assertEquals(CommonConstatnts.RUPEE + "120.0", ((TextView) dialog.findViewById(R.id.submitTotal)).getText().toString());
        AppTest.waitFor(() -> screen.getDineInFlow().getPaymentType() == 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        assertEquals("S", StubCalls.get("SalesHdr?CompId=1&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("PaymentStatus").getAsString());

        // a table's order with a customer and a charge (posted as the kitchen has it): recalled and held, it stays as it
        // was beside the held bill; recalled again and placed with a Tea, it keeps its customer and charge
        String custId = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":2811,\"AppId\":1,\"CustName\":\"Guest 2811\"}")
                .get("CustId").getAsString();
        // The Dosa's ProdId is reused so the posted order's line refers to the same product the
        // screen sells.
        String dosa = order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdId").getAsString();
        // The booking links only the first table (links.get(0), written as its JSON) and carries a
        // customer and a service charge of 2 × 5 = 10.
        String seated = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":2811,\"AppId\":1,\"OrderStatus\":\"O\",\"PaymentStatus\":\"P\","
                + "\"CreatedBy\":1,\"CustSuppId\":\"" + custId + "\",\"SalesTableLinkDetails\":[" + links.get(0) + "],\"OrderDtlDetails\":"
                + "[{\"ProdId\":\"" + dosa + "\",\"OrderQty\":1,\"OrderRate\":100,\"SinglePc\":\"N\"}],\"ExtraChargeDetails\":"
                + "[{\"ExtraChargeId\":\"1\",\"ExtraChargeType\":\"Service\",\"OrderQty\":2,\"OrderRate\":5,\"TotalAmt\":10,\"TaxAmt\":0}]}")
                .get("OrderId").getAsString();
        recallFirstTable(screen);
        // The recall must bring back the order's customer before checkout.
        AppTest.waitFor(() -> custId.equals(screen.getCustIdPost()));
        screen.findViewById(R.id.checkoutBtn).performClick();
        // Holding the recalled bill adds one entry to the branch's hold list.
        ShadowDialog.getLatestDialog().findViewById(R.id.holdBillTV).performClick();
        AppTest.waitFor(() -> StubCalls.get("hold?CompId=1&AppId=1&BranchId=2811").getAsJsonArray("data").size() == 1);
        // The posted order itself stays ordered (O) after the hold.
        assertEquals("O", StubCalls.get("SalesHdr?CompId=1&AppId=1&OrderId=" + seated).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("OrderStatus").getAsString());
        recallFirstTable(screen);
        AppTest.waitFor(() -> custId.equals(screen.getCustIdPost()));
        JsonObject placed = place(screen, "Tea D2811");
        // Placing after the second recall keeps the posted order's id and customer.
        assertEquals(seated, placed.get("OrderId").getAsString());
        assertEquals(custId, placed.get("CustSuppId").getAsString());
        // 100 (Dosa) + 20 (Tea) + 10 (service charge) = 130.
        assertEquals(130.0, placed.get("NetAmount").getAsDouble(), 0.001);
    }

    /** Recalls the order of the first table served at table level to the sales screen, as one line. */
    private static void recallFirstTable(SalesScreenMobile screen) {
        RecyclerView tables = openTableLevel(screen);
        // The recall button must be visible on the first table-level row, since that table holds
        // an order.
        assertEquals(View.VISIBLE, StubCalls.row(tables, 0).findViewById(R.id.recalldata).getVisibility());
        StubCalls.row(tables, 0).findViewById(R.id.recalldata).performClick();
        screen.getDineindialog().dismiss();
        TextView items = screen.findViewById(R.id.cartItemsTV);
        // The recalled order's one Dosa line gives a count of 1.
        AppTest.waitFor(() -> "1 items".contentEquals(items.getText()));
    }

    /** Opens the Dine In sheet and taps the first table served at table level; returns the table-level list. */
    private static RecyclerView openTableLevel(SalesScreenMobile screen) {
        screen.findViewById(R.id.dineInTV).performClick();
        RecyclerView sections = screen.getDineindialog().findViewById(R.id.dineInTableRecycler);
        // Waits for the sheet's sections to load before reading row 0.
        AppTest.waitFor(() -> sections.getAdapter().getItemCount() > 0);
        RecyclerView inner = StubCalls.row(sections, 0).findViewById(R.id.adapterRecycler);
        // Waits for all three tables so that position 1 is the first table-level table rather than
        // a row still loading.
        AppTest.waitFor(() -> inner.getAdapter().getItemCount() == 3);
        StubCalls.row(inner, 1).performClick(); // D2811 (chairs), T2811a, T2811b
        // After the tap, the chair list view shows the table-level tables.
        return screen.getDineindialog().findViewById(R.id.dineInChairRecycler);
    }
}
