/*
 * Runs checkout flows on the phone sales screen against the server reached through StubCalls. Each
 * test gets a branch derived from the clock, posts payment options and a product, bills two units
 * at 30 and opens the checkout dialog. The tests cover a split across two openings of the split
 * dialog on one order, a next bill free of the paid bill's charge and split, charge quantities
 * after a removal, hold and recall with a customer, the printed USB receipt, customer lookup by
 * mobile, and a gateway mode with no options. Results are checked on screen and through the
 * saleshdr and hold queries.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the employee's phone sales screen (SalesScreenMobile). Each test works in a branch of its own,
 * which takes Cash and UPI at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class SalesScreenMobileCheckoutTest {
    /**
     * setUp assigns branch and the two mode ids for each test, and they are spliced into every
     * posted body and query.
     */
    private int branch;
    private int cash;
    private int upi;
    /**
     * sellTwo assigns screen, so any test that reads it calls sellTwo first.
     */
    private SalesScreenMobile screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // For a nanoTime ending in 12345 the branch is 5000 + 12345 = 17345, so each test's
        // products, holds and options are unlikely to share a branch.
        branch = 5000 + (int) (System.nanoTime() % 100000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // the modes are the configured payment modes (their ids name them on the bill)
        cash = get("configmaster?ConfigName=Cash").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        upi = get("configmaster?ConfigName=UPI").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // Posts one Sales option, Pay at the counter, with Cash and UPI as its modes, each linked
        // to the config id fetched above.
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + cash + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
    }

    /** Opens the screen, adds two units of a product that sells at 30 and opens the checkout. */
    private void sellTwo() {
        String name = "Lemon Soda " + branch;
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Glass\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        // Two taps put two units on the bill, a 60 subtotal; the checkout dialog it opens is what
        // the tests read as the latest dialog.
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    /** Stores 12 charges of the names and opens the checkout's extra-charge dialog, its drop-downs put in fields. */
    private AlertDialog openCharges(Dialog checkout, List<AutoCompleteTextView> fields, String... names) {
        for (String charge : names) {
            post("extracharges", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ExtraChargeType\":\"" + charge + "\","
                    + "\"Price\":12,\"Qty\":1,\"TaxPercentage\":0,\"ActiveStatus\":\"A\"}");
        }
        checkout.findViewById(R.id.overAllExtra).performClick();
        AlertDialog charges = CreditExtraChargeSplitTest.nextDialog(checkout);
        CreditExtraChargeSplitTest.collect(charges.getWindow().getDecorView(), fields);
        return charges;
    }

    /** Puts a 12 charge on the bill's product from the checkout's extra-charge dialog (an item-level charge). */
    private void chargeTheItem(String charge) {
        Dialog checkout = ShadowDialog.getLatestDialog();
        List<AutoCompleteTextView> fields = new ArrayList<>();
        AlertDialog charges = openCharges(checkout, fields, charge);
        // Calling the drop-downs' item listeners at position 0 picks the first entry without
        // opening a popup: first the product, then the charge.
        fields.get(0).getOnItemClickListener().onItemClick(null, null, 0, 0);
        fields.get(1).getOnItemClickListener().onItemClick(null, null, 0, 0);
        charges.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> !charges.isShowing());
        // Two sodas at 30 plus one 12 charge gives 72.00.
        assertEquals(CommonConstatnts.RUPEE + "72.00", ((TextView) checkout.findViewById(R.id.payTotalTV)).getText().toString());
    }

    /** Pays `amount` by `mode` on the newest split row. */
    private void paySplit(ViewGroup rows, String amount, String mode) {
        // The last child of the rows container is used; the paid-list size is saved before the tap
        // so the wait ends only when this payment is recorded.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.enterpaymentsplit)).setText(amount);
        ((AutoCompleteTextView) row.findViewById(R.id.paymentmode_spinnersplit)).setText(mode);
        int paid = screen.getAddamtlist().size();
        row.findViewById(R.id.cashpay).performClick();
        AppTest.waitFor(() -> screen.getAddamtlist().size() > paid);
    }

    /** Asks the newest split row to pay `amount` by Cash and sees it refused: nothing is paid. */
    private void refuseSplit(ViewGroup rows, String amount) {
        View row = rows.getChildAt(rows.getChildCount() - 1);
        EditText field = row.findViewById(R.id.enterpaymentsplit);
        field.setText(amount);
        ((AutoCompleteTextView) row.findViewById(R.id.paymentmode_spinnersplit)).setText("Cash");
        int paid = screen.getAddamtlist().size();
        row.findViewById(R.id.cashpay).performClick();
        // A refused amount sets an error on the field at once, and the paid list keeps its size.
        assertNotNull(field.getError());
        assertEquals(paid, screen.getAddamtlist().size());
    }

    @Test
    public void billIsSplitBetweenCashAndUpiOnOneOrderUpToItsBalance() {
        sellTwo();
        String tab = screen.getCurrentTabId();
        Dialog checkout = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        ViewGroup rows = screen.getSplitDialog().findViewById(R.id.dynamicaddview);
        // An empty amount and 70, which is above the 60 bill, are both refused before the 25 cash
        // part is taken.
        refuseSplit(rows, "");
        refuseSplit(rows, "70");
        paySplit(rows, "25", "Cash");
        // closed part-paid, the bill's second split pays the balance of the same order
        String orderId = screen.getSplitOrderId();
        // Reopening must produce a new dialog instance, so the wait compares identity rather than
        // checking for null.
        screen.getSplitDialog().findViewById(R.id.closebtn_SP).performClick();
        Dialog first = screen.getSplitDialog();
        checkout.findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != first);
        ViewGroup balance = screen.getSplitDialog().findViewById(R.id.dynamicaddview);
        // 40 is refused because only 60 − 25 = 35 remains, and UPI then pays exactly that 35.
        refuseSplit(balance, "40");
        paySplit(balance, "35", "UPI");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // The order id is the same after reopening, so both payments land on one order.
        assertEquals(orderId, screen.getSplitOrderId());
        // the order-completed page lists the paid line
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.orderedbillRecycler)).getAdapter().getItemCount());

        JsonObject order = get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonArray payments = order.getAsJsonArray("OrderPaymentDtl");
        // Payment lines keep the order they were paid in, each typed by its config id: cash, then
        // UPI, for 25 + 35 = 60 paid.
        assertEquals(cash, payments.get(0).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(upi, payments.get(1).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(2, payments.size());
        assertEquals(60.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
        // the paid bill goes to the printer (there is none here: the printer scan finds none), before the next test starts
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void nextBillTakesNeitherThePaidBillsItemChargeNorItsSplit() {
        sellTwo();
        Dialog checkout = ShadowDialog.getLatestDialog();
        chargeTheItem("Gift bag");
        String tab = screen.getCurrentTabId();
        checkout.findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        paySplit(screen.getSplitDialog().findViewById(R.id.dynamicaddview), "72", "Cash");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        String paidOrder = screen.getSplitOrderId();
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        // Dismissing the no-printer alert makes the next checkout the latest dialog again.
        ShadowDialog.getLatestDialog().dismiss();

        // the next bill, which gets the paid bill's id again: the same two, without the charge, split on an order of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The reset bill reuses the paid tab's id, so this test tells the two bills apart by split
        // order id.
        assertEquals(tab, screen.getCurrentTabId());
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        row(products, R.id.productName, "Lemon Soda " + branch).findViewById(R.id.SM_addProducts).performClick();
        row(products, R.id.productName, "Lemon Soda " + branch).findViewById(R.id.SM_addProducts).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        // 60.00 shows the 12 charge did not carry over; a new split dialog and a different order
        // id show the split did not either.
        assertEquals(CommonConstatnts.RUPEE + "60.00", ((TextView) next.findViewById(R.id.payTotalTV)).getText().toString());
        Dialog paidSplit = screen.getSplitDialog();
        next.findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != paidSplit);
        assertNotEquals(paidOrder, screen.getSplitOrderId());
        paySplit(screen.getSplitDialog().findViewById(R.id.dynamicaddview), "60", "Cash");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        // NetAmount 60 confirms on the server that no charge came with the second bill.
        assertEquals(60.0, order.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    /**
     * Three 12 charges on the bill's product, the second's quantity set to 2, then the first removed: the rows are
     * bound again, and the second keeps its 2 (60 + 24 + 12).
     */
    @Test
    public void itemChargeKeepsItsQuantityWhenAnEarlierOneIsRemoved() {
        sellTwo();
        Dialog checkout = ShadowDialog.getLatestDialog();
        List<AutoCompleteTextView> fields = new ArrayList<>();
        AlertDialog charges = openCharges(checkout, fields, "Ribbon", "Card", "Box");
        fields.get(0).getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Picking positions 0, 1 and 2 in the charge drop-down adds three charge rows under the
        // product.
        for (int i = 0; i < 3; i++) fields.get(1).getOnItemClickListener().onItemClick(null, null, i, 0);
        ViewGroup column = (ViewGroup) fields.get(1).getParent();
        // The charge rows are in the RecyclerView placed right after the charge field in the same
        // parent.
        RecyclerView items = (RecyclerView) column.getChildAt(column.indexOfChild(fields.get(1)) + 1);
        ((EditText) StubCalls.row(items, 1).findViewById(R.id.quantityedit)).setText("2");
        // Removing row 0 moves Card to row 0, and after rebinding it must keep its 2: 60 + 2 × 12
        // + 12 = 96.00.
        StubCalls.row(items, 0).findViewById(R.id.deleteproduct).performClick();
        StubCalls.row(items, 0); // lays the list out again, so the rows left are bound anew
        charges.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> !charges.isShowing());
        assertEquals(CommonConstatnts.RUPEE + "96.00", ((TextView) checkout.findViewById(R.id.payTotalTV)).getText().toString());
    }

    @Test
    public void billHeldOnTheServerIsRecalledWithItsItemChargeAndCustomer() {
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Farida\","
                + "\"MobileNo\":\"9333300003\"}").get("CustId").getAsString();
        sellTwo();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.payMobileET)).setText("9333300003");
        // The typed mobile starts a customer lookup whose answer sets the bill's customer id, so
        // the id is polled for.
        AppTest.waitFor(() -> custId.equals(screen.getCustIdPost()));
        Dialog checkout = ShadowDialog.getLatestDialog();
        chargeTheItem("Gift box");
        // Hold is taken from the checkout after the charge and customer are set, and the branch's
        // server list then holds one bill.
        checkout.findViewById(R.id.holdBillTV).performClick();
        String held = "hold?CompId=1&AppId=1&BranchId=" + branch;
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 1);
        // the held bill is closed: a fresh, empty one is open
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "0.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));

        screen.findViewById(R.id.heldBillsTV).performClick();
        AppTest.waitFor(() -> screen.getHoldDialog() != null && screen.getHoldDialog().isShowing());
        RecyclerView list = CreditExtraChargeSplitTest.recyclerIn(screen.getHoldDialog().getWindow().getDecorView());
        // Tapping the customer name in the only held row recalls that bill.
        StubCalls.row(list, 0).findViewById(R.id.customer).performClick();
        // 72.00 shows the item charge came back with the two sodas.
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "72.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        AppTest.waitFor(() -> custId.equals(screen.getCustIdPost()));
        assertEquals("Farida", screen.getNameAdvanceAmount().getText().toString());
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void paidBillPrintsItsReceiptWithItsLines() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        UsbDevice device = UsbPrinter.attach(context);
        // The receipt is read from the EscPosPrinter output file in the app's files dir; deleting
        // it first means a file that exists proves this test printed.
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();
        sellTwo();
        chargeTheItem("Gift wrap");
        screen.getPaymentoption().performClick();
        // Once the screen has a USB receiver, UsbPrinter.allow grants the device so the print can
        // go ahead.
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        UsbPrinter.allow(screen, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The pattern expects the name, x, the quantity as 2.0, spaces and the 60.00 line total;
        // (?s) lets .* run across line breaks.
        assertTrue(printed, printed.matches("(?s).*Lemon Soda " + branch + " x 2\\.0 +60\\.00.*"));
        // the receipt's charge line and total are what was charged
        assertTrue(printed, printed.matches("(?s).*Gift wrap +12\\.00.*Cash +72\\.00.*Total +72\\.00.*"));
        // A null value formatted into the receipt would appear as the text null, so the receipt
        // must not contain it.
        assertFalse(printed, printed.contains("null"));
        // the first receipt of a paid bill is no duplicate
        assertFalse(printed, printed.contains("DUPLICATE BILL"));
    }

    @Test
    public void customerFoundByTheTypedMobileNumberIsAttachedToTheBill() {
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Meena\","
                + "\"MobileNo\":\"9222200002\"}").get("CustId").getAsString();
        sellTwo();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.payMobileET)).setText("9222200002");
        AppTest.waitFor(() -> custId.equals(screen.getCustIdPost()));
        assertEquals("Meena", screen.getNameAdvanceAmount().getText().toString());
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // The tab's print data is a list whose first element is the order id, which is then looked
        // up on the server.
        JsonObject order = get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals(custId, order.get("CustSuppId").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        // the next bill starts without this customer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(screen.getCustIdPost());
        assertEquals(View.GONE, screen.getCustomerNameHeader().getVisibility());
    }

    @Test
    public void gatewayPaymentStopsAtTheUnpaidAddOn() {
        // the branch also takes UPI through the payment gateway, a paid add-on (the stand-in answers unpaid)
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Payment Gateway\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
        sellTwo();
        // Tapping the mode opens a popup listing modes; picking UPI opens a second popup whose
        // defauldrecycler lists that mode's options.
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentModeTV).performClick();
        RecyclerView modes = (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView();
        row(modes, R.id.textviewpayment, "UPI").performClick();
        RecyclerView options = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.defauldrecycler);
        // No option rows and no add-on names means the gateway path offers nothing to pay with.
        assertEquals(0, options.getAdapter().getItemCount());
        assertTrue(screen.getFeatureAddonNames().isEmpty());
    }
}
