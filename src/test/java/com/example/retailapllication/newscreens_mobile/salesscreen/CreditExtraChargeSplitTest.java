/*
 * Robolectric tests that take the phone sales screen through checkout against the stubbed server.
 * Setup records are posted with StubCalls.post, and the stored order is read back with
 * StubCalls.get. setUp signs in as Admin, picks a fresh branch and registers Cash, UPI and Credit
 * for it. sellOne then builds the activity, puts one product on the bill and opens the checkout
 * dialog, which every test needs before paying. pay, nextDialog and paySplit wait on asynchronous
 * answers through AppTest.waitFor rather than assuming any order. The static helpers recyclerIn
 * and collect walk a view tree and are reused by other test classes.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the phone sales screen: a credit sale booked to a picked customer, a bill-level
 * extra charge added to the bill, and a bill split between Cash and UPI. Each test works in a branch of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditExtraChargeSplitTest {
    /**
     * Branch id of the running test, set in setUp and spliced into every posted record so each
     * test sees only its own products, modes and charges.
     */
    private int branch;
    /**
     * The activity under test, replaced by each sellOne call and read by pay and paySplit.
     */
    private NewMobileSalesScreenMob screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Derives a branch from the clock: a nanoTime ending in 12345 gives branch 16345, so rows
        // posted by earlier tests to the same stub stay out of this test's lists.
        branch = 4000 + (int) (System.nanoTime() % 100000);
        // The screen reads its branch from these preferences, and commit writes synchronously, so
        // the value is in place before any activity is built.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Registers three counter modes for the branch, and the tests later expect these ModeIds
        // on the stored order: 11 for Cash, 13 for UPI and 14 for Credit.
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":11,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":13,\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":14,\"ModeName\":\"Credit\",\"ActiveStatus\":\"A\"}]}]}]}");
    }

    /** Opens the screen, adds one unit of a product that sells at 30 and opens the checkout. */
    private void sellOne() {
        sellOne("30");
    }

    /** Opens the screen, adds one unit of a product that sells at the price given and opens the checkout. */
    private void sellOne(String price) {
        // The clock suffix keeps the name unique so the search matches only this product, and it
        // stays at most 15 characters long.
        String name = "Masala Tea " + System.nanoTime() % 10000;
        // One variant at the given price with 10 in stock, so a single unit can be sold.
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":" + price + ",\"MRP\":35,\"AcceptedQty\":10}]}]");
        // setup() moves the activity through create, start and resume, which starts its data
        // loads.
        screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // The product list fills asynchronously after the search text changes, so the row is
        // polled for rather than read at once.
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        // The row is looked up again because recycler rows get rebound, and one increase puts one
        // unit on the current bill.
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        // Opens the checkout dialog, which callers then read as ShadowDialog's latest dialog.
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    /**
     * Presses Pay on the open checkout, waits until the order is stored under the current bill's
     * tab, and returns that order's header as the server holds it. The tab id is captured before
     * the click because it is the key the completed order appears under.
     */
    private JsonObject pay() {
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // The first element of the stored pair is the OrderId used for the saleshdr query.
        String orderId = screen.getPrintOrderData().get(tab).getFirst();
        // the paid bill goes to the printer (there is none here: the printer scan finds none), before the next test starts
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        // The stub wraps rows in a data array, and the first row is the order.
        return get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The dialog opened after `before`, once the server has answered. */
    public static AlertDialog nextDialog(android.app.Dialog before) {
        // The comparison with the earlier dialog keeps a dialog that is already open from passing
        // for the new one, and the null check waits for any dialog to exist.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree. It returns the view itself
     * when it is one, and null when there is none. Used to reach lists inside dialog windows.
     */
    public static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView r = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void creditSaleIsBookedToThePickedCustomer() {
        // The customer is created first so its CustId can be compared with what the screen posts.
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Ravi Credit\","
                + "\"MobileNo\":\"9111100001\"}").get("CustId").getAsString();
        sellOne();
        // Kept so nextDialog can tell the dialog that follows from the checkout itself.
        android.app.Dialog checkout = ShadowDialog.getLatestDialog();
        PaymentModeDetail credit = new PaymentModeDetail();
        credit.setModeId(14);
        credit.setModeName("Credit");
        // Calls the payment-mode adapter directly with a Credit mode, as picking Credit would do.
        // The RecyclerView and PopupWindow are new views made only to fill the call's parameters.
        screen.mobileAdapter("Credit", 1, credit, new RecyclerView(screen), new PopupWindow(screen));
        // The dialog Credit opens is dismissed without a choice, so no customer is set yet.
        AlertDialog closed = nextDialog(checkout);
        closed.dismiss();
        // no credit sale without its customer: Pay opens the customer list again
        screen.getPaymentoption().performClick();
        AlertDialog customers = nextDialog(closed);
        // No order was stored, so Pay did not complete the sale while the customer was missing.
        assertTrue(screen.getPrintOrderData().isEmpty());
        // Clicks the list's first entry, and the assertions below confirm it is the customer
        // posted above.
        customers.getListView().performItemClick(null, 0, 0);
        assertEquals(custId, screen.getCustIdPost());
        assertEquals("Ravi Credit", screen.getNameAdvanceAmount().getText().toString());

        // With a customer now set, Pay completes the sale.
        JsonObject order = pay();
        // 14 is the Credit ModeId registered in setUp.
        assertEquals(14, order.get("PaymentType").getAsInt());
        assertEquals(custId, order.get("CustSuppId").getAsString());
        // the whole bill is on the customer's credit, and paid so
        assertEquals(30.0, order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("Credit").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }

    @Test
    public void chosenExtraChargeIsAddedToTheBill() {
        // A charge of 10 per unit with no tax, so the totals below are exact.
        post("extracharges", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ExtraChargeType\":\"Packing\","
                + "\"Price\":10,\"Qty\":1,\"TaxPercentage\":0,\"ActiveStatus\":\"A\"}");
        sellOne();
        android.app.Dialog checkout = ShadowDialog.getLatestDialog();
        // overAllExtra opens the bill-level charge picker.
        checkout.findViewById(R.id.overAllExtra).performClick();
        AlertDialog charges = nextDialog(checkout);
        // The charge list sits inside the dialog's window, so it is found by walking the decor
        // view.
        RecyclerView list = recyclerIn(charges.getWindow().getDecorView());
        // Row 0 is Packing, the only charge posted for this fresh branch.
        View packing = StubCalls.row(list, 0);
        ((EditText) packing.findViewById(R.id.quantityedit)).setText("2");
        // The quantity is typed before the row is ticked, and the choice is then confirmed with
        // the positive button.
        packing.findViewById(R.id.isselected).performClick();
        charges.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The total is read only after the dialog has closed and the charge is applied.
        AppTest.waitFor(() -> !charges.isShowing());
        // 30 for the product plus 2 x 10 for packing gives 50.00.
        assertEquals(CommonConstatnts.RUPEE + "50.00", ((android.widget.TextView) checkout.findViewById(R.id.payTotalTV)).getText().toString());

        JsonObject order = pay();
        assertEquals(50.0, order.get("NetAmount").getAsDouble(), 0.001);
        JsonObject charge = order.getAsJsonArray("ExtraChargeDetails").get(0).getAsJsonObject();
        assertEquals("Packing", charge.get("ExtraChargeType").getAsString());
        // One row per chosen charge, and its TotalAmt is 2 x 10 = 20.
        assertEquals(20.0, charge.get("TotalAmt").getAsDouble(), 0.001);
        // two of 10, under the keys the held bills' and orders' charge rows are read by (OrderQty, OrderRate)
        assertEquals(2, charge.get("OrderQty").getAsInt());
        assertEquals(10.0, charge.get("OrderRate").getAsDouble(), 0.001);
    }

    @Test
    public void itemExtraChargeIsPostedWithItsProduct() {
        // Same setup as above, but here the charge is tied to a product picked in the dialog
        // instead of being given a quantity.
        post("extracharges", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ExtraChargeType\":\"Gift wrap\","
                + "\"Price\":10,\"Qty\":1,\"TaxPercentage\":0,\"ActiveStatus\":\"A\"}");
        sellOne();
        android.app.Dialog checkout = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.overAllExtra).performClick();
        AlertDialog charges = nextDialog(checkout);
        List<AutoCompleteTextView> fields = new ArrayList<>();
        // Gathers every drop-down field in the dialog depth first, so list order follows layout
        // order.
        collect(charges.getWindow().getDecorView(), fields);
        // the bill's product, then the charge for it, as picked from their drop-downs
        fields.get(0).getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Calling the item-click listeners directly picks position 0 of each drop-down without
        // showing its popup.
        fields.get(1).getOnItemClickListener().onItemClick(null, null, 0, 0);
        charges.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> !charges.isShowing());
        // 30 for the product plus one charge of 10 gives 40.00.
        assertEquals(CommonConstatnts.RUPEE + "40.00", ((android.widget.TextView) checkout.findViewById(R.id.payTotalTV)).getText().toString());

        JsonObject order = pay();
        assertEquals(40.0, order.get("NetAmount").getAsDouble(), 0.001);
        JsonObject line = order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        JsonObject charge = order.getAsJsonArray("ExtraChargeDetails").get(0).getAsJsonObject();
        assertEquals("Gift wrap", charge.get("ExtraChargeType").getAsString());
        // The charge row carries the ProdId and InwardDtlId of the bill line it was picked for.
        assertEquals(line.get("ProdId").getAsString(), charge.get("ProdId").getAsString());
        assertEquals(line.get("InwardDtlId").getAsString(), charge.get("InwardDtlId").getAsString());
    }

    /**
     * Appends every AutoCompleteTextView under view to out, depth first, so list order matches
     * layout order.
     */
    public static void collect(View view, List<AutoCompleteTextView> out) {
        if (view instanceof AutoCompleteTextView) out.add((AutoCompleteTextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Pays `amount` by `mode` on the newest split row. */
    private void paySplit(ViewGroup rows, String amount, String mode) {
        // The newest row is the last child, since addicon appends rows at the end.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.enterpaymentsplit)).setText(amount);
        ((android.widget.AutoCompleteTextView) row.findViewById(R.id.paymentmode_spinnersplit)).setText(mode);
        // Counts the recorded payments before the click, so the wait ends only when this row's
        // payment is added, whatever was paid earlier.
        int paid = screen.getAddamtlist().size();
        row.findViewById(R.id.cashpay).performClick();
        AppTest.waitFor(() -> screen.getAddamtlist().size() > paid);
    }

    /** Opens the checkout's split payment, pays 10 in cash on its first row and adds a second row; gives the rows. */
    private ViewGroup splitWithTenPaidInCash() {
        // The checkout is still the latest dialog, so splitpayment is found on it.
        ShadowDialog.getLatestDialog().findViewById(R.id.splitpayment).performClick();
        // The split dialog is created asynchronously, so the screen's reference is polled.
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        ViewGroup rows = screen.getSplitDialog().findViewById(R.id.dynamicaddview);
        paySplit(rows, "10", "Cash");
        // Adds a second row for the remainder, which the caller then pays with paySplit.
        screen.getSplitDialog().findViewById(R.id.addicon).performClick();
        return rows;
    }

    @Test
    public void billIsSplitBetweenCashAndUpi() {
        sellOne();
        // Captured before paying, since the completed order is keyed by this tab.
        String tab = screen.getCurrentTabId();
        ViewGroup rows = splitWithTenPaidInCash();
        // 10 in cash plus 20 by UPI covers the 30 bill, which completes it.
        paySplit(rows, "20", "UPI");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));

        // The split flow's order id is read from getSplitOrderId, not from the print data.
        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("OrderPaymentDtl").size());
        // Payment rows are stored in the order they were paid: Cash (11) first, UPI (13) second.
        assertEquals(11, order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(13, order.getAsJsonArray("OrderPaymentDtl").get(1).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(30.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }

    @Test
    public void billWithPaiseIsCompletedOnceItsSplitsCoverIt() {
        // A price in paise checks that 10 plus 20.50 counts as covering 30.50 exactly.
        sellOne("30.50");
        String tab = screen.getCurrentTabId();
        ViewGroup rows = splitWithTenPaidInCash();
        paySplit(rows, "20.50", "Cash");
        // the rows cover the bill: the split closes and the bill is completed
        AppTest.waitFor(() -> !screen.getSplitDialog().isShowing());
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));

        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        // Both cash rows are summed: 10 + 20.50 = 30.5.
        assertEquals(30.5, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }
}
