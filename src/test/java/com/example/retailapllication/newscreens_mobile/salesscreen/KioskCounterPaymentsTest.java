/*
 * Robolectric tests that pay kiosk orders left for the counter, first on the phone sales screen
 * and then on the tablet booking page. kioskOrder posts an unpaid order for a branch and returns
 * its id. signIn sets the employee's branch and its Cash and UPI modes. kioskRow opens the side
 * menu's kiosk list and finds the order's row by the end of its SalesId. payInCash pays that row
 * and polls until the stored status turns to S. Each test works in a branch of its own, so the
 * counts of listed orders are exact.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Kiosk orders placed to be paid at the counter, paid from the sales screen's side menu ("Kiosk Orders"): one in cash
 * (PayOptionCallback), one split into cash and UPI with a picked account (KioskSplitCallback, KioskUPIAdapterMob); and one
 * from the tablet sales screen's list (kioskPaymentAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class KioskCounterPaymentsTest {

    /** A kiosk order of this amount left to pay at the counter, as the kiosk posts it; returns its OrderId. */
    private static String kioskOrder(int branch, String mobile, int amount) {
        // The order is posted with PaymentStatus P and one PC payment line for the full amount, so
        // it is still unpaid and waiting for the counter.
        return post("KioskBooking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"OrderType\":\"O\","
                + "\"MobileNo\":\"" + mobile + "\",\"NetAmount\":" + amount + ",\"BillAmount\":" + amount + ",\"BookingMedia\":\"KW\","
                + "\"PaymentStatus\":\"P\",\"OrderDtlDetails\":[{\"ProdId\":97362,\"ProdName\":\"Kiosk Dosa\",\"OrderQty\":1,"
                + "\"OrderRate\":" + amount + "}],\"PaymentDetail\":[{\"PaymentType\":0,\"Amount\":" + amount
                + ",\"PaymentOptionType\":\"PC\",\"PaymentStatus\":\"P\"}]}").get("OrderId").getAsString();
    }

    private static JsonObject order(String orderId) {
        // Reads the order header as it is stored right now, and callers poll this to see a payment
        // land.
        return get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The side menu's kiosk orders; the row of the order with this id. */
    private static View kioskRow(SalesScreenMobile screen, String orderId, int listed) {
        // Opens the menu's Kiosk Orders entry; the list dialog appears later, so the next line
        // polls for its recycler.
        SalesScreenProductEntryTest.menu(screen, "Kiosk Orders");
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.kioskPaymentRecycler) != null);
        RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.kioskPaymentRecycler);
        // The count is checked first, so a later call also shows that a paid order has left the
        // list.
        assertEquals(listed, orders.getAdapter().getItemCount());
        String salesId = order(orderId).get("SalesId").getAsString();
        for (int i = 0; i < listed; i++) {
            View row = StubCalls.row(orders, i);
            // A row shows only the order number, so it matches when the SalesId ends with a hyphen
            // followed by that text.
            if (salesId.endsWith("-" + ((TextView) row.findViewById(R.id.order_id)).getText())) return row;
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    /** Cash picked on the order's row and paid: the order is stored paid in full. */
    private static void payInCash(View row, String orderId, double amount) {
        // Cash is typed, and then the listener is called with position 0 to record the choice as a
        // pick from the list, since setting the text alone does not choose it.
        AutoCompleteTextView option = row.findViewById(R.id.payment_option);
        option.setText("Cash");
        option.getOnItemClickListener().onItemClick(null, null, 0, 0);
        row.findViewById(R.id.payment).performClick();
        // The payment is posted asynchronously, so the stored order is polled until its status is
        // S.
        AppTest.waitFor(() -> "S".equals(order(orderId).get("PaymentStatus").getAsString()));
        assertEquals(amount, order(orderId).get("PaidAmount").getAsDouble(), 0.001);
        // the payment's answer closes the kiosk list
        AppTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The employee signed in to a branch that takes cash and UPI. */
    private static Context signIn(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Registers Cash and UPI for the branch through CheckoutTest's helper.
        CheckoutTest.takesCashAndUpi(branch);
        return context;
    }

    @Test
    public void kioskOrdersArePaidAtTheCounterWholeAndSplit() {
        // A branch of its own, so the kiosk list holds just the two orders posted below.
        signIn(7362);
        // A UPI account for the branch, whose id is later expected as the UPI payment's
        // ModeOfPayment.
        String upiDetailId = post("upi", "{\"CompId\":1,\"BranchId\":7362,\"AppId\":1,\"DetailType\":\"U\","
                + "\"ModeName\":\"PhonePe\",\"UPIId\":\"kiosk@ybl\",\"ActiveStatus\":\"A\"}").get("UPIDetailId").getAsString();
        String whole = kioskOrder(7362, "9000073621", 40);
        String split = kioskOrder(7362, "9000073622", 50);
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        // Waits until the branch's UPI accounts and payment modes have loaded, since the split
        // below needs both.
        AppTest.waitFor(() -> !screen.getUpiresponcedata().isEmpty() && !screen.getPaymentModes().isEmpty());

        // the order number searched for leaves one row; paid in cash, the order is paid and leaves the list
        View row = kioskRow(screen, whole, 2);
        // The row shows the net amount as a plain double, 40.0.
        assertEquals("40.0", ((TextView) row.findViewById(R.id.net_price)).getText().toString());
        row.findViewById(R.id.payment).performClick();
        // Paying before any option is chosen only shows a warning and leaves the order unpaid.
        assertEquals("Select a payment option", ShadowToast.getTextOfLatestToast());
        payInCash(row, whole, 40.0);

        // split: 20 in cash, then 30 by UPI with the account picked from the branch's accounts
        kioskRow(screen, split, 1).findViewById(R.id.split_payment).performClick();
        Dialog splits = screen.getSplitDialog();
        ViewGroup rows = splits.findViewById(R.id.dynamicaddview);
        // The split dialog opens with a single row.
        View cash = rows.getChildAt(0);
        ((EditText) cash.findViewById(R.id.enterpaymentsplit)).setText("20");
        ((AutoCompleteTextView) cash.findViewById(R.id.paymentmode_spinnersplit)).setText("Cash");
        cash.findViewById(R.id.cashpay).performClick();
        // One recorded payment means the cash row was taken.
        AppTest.waitFor(() -> screen.getAddamtlist().size() == 1);
        // addicon appends a second row, which lands at index 1.
        splits.findViewById(R.id.addicon).performClick();
        View upi = rows.getChildAt(1);
        ((EditText) upi.findViewById(R.id.enterpaymentsplit)).setText("30");
        AutoCompleteTextView mode = upi.findViewById(R.id.paymentmode_spinnersplit);
        mode.setText("UPI");
        // Picking position 1 opens a dialog listing the branch's UPI accounts in its
        // kioskUpiRecycler.
        mode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.kioskUpiRecycler);
        // Row 0 is the one account posted above.
        StubCalls.row(accounts, 0).findViewById(R.id.upilayout).performClick();
        upi.findViewById(R.id.cashpay).performClick();
        // covered, the split closes, and with it the kiosk list
        AppTest.waitFor(() -> !splits.isShowing());
        JsonObject paid = order(split);
        assertEquals("S", paid.get("PaymentStatus").getAsString());
        assertEquals(50.0, paid.get("PaidAmount").getAsDouble(), 0.001);
        // The second payment row is the UPI part, because rows are stored in the order they were
        // paid.
        JsonObject upiPayment = paid.getAsJsonArray("OrderPaymentDtl").get(1).getAsJsonObject();
        assertEquals(upiDetailId, upiPayment.get("ModeOfPayment").getAsString());
        // AccountDtl carries the picked account's UPI id.
        assertTrue(upiPayment.get("AccountDtl").getAsString().contains("kiosk@ybl"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletSalesScreenPaysAKioskOrder() {
        Context context = signIn(7363);
        String orderId = kioskOrder(7363, "9000073631", 60);
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        // Waits for the payment modes, so that Cash can be picked.
        AppTest.waitFor(() -> !screen.getPaymentModes().isEmpty());
        // Only one order exists in this branch, so one row is listed.
        View row = kioskRow(screen, orderId, 1);
        payInCash(row, orderId, 60.0);
    }
}
