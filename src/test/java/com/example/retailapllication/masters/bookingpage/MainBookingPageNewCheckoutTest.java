package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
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
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout on the tablet sales screen (MainBookingPageNew, the employee's tablet start, opened with "appAccess" = "No"):
 * a bill of two items held and recalled, split between Cash and UPI, sold on credit to a picked customer, given an
 * item-level extra charge, printed with its lines; the gateway stops at its unpaid add-on. Each test works in a branch
 * of its own (7510-7515) that takes Cash, UPI and Credit at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinter.Sink.class)
public class MainBookingPageNewCheckoutTest {
    private int branch;
    private int cash;
    private int upi;
    private MainBookingPageNew screen;

    private static int mode(String name) {
        return get("configmaster?ConfigName=" + name).getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
    }

    /** Signs in as the employee in the branch, which takes Cash, UPI and Credit at the counter. */
    private void branch(int id) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        branch = id;
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        cash = mode("Cash");
        upi = mode("UPI");
        option("Pay at the counter", "{\"ModeId\":" + cash + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},{\"ModeId\":" + upi
                + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"},{\"ModeId\":" + mode("Credit") + ",\"ModeName\":\"Credit\",\"ActiveStatus\":\"A\"}");
    }

    /** Gives the branch an option of the Sales flow with these modes. */
    private void option(String name, String modes) {
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"" + name + "\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[" + modes + "]}]}]}");
    }

    /** Opens the tablet screen as the program does, adds two units of a product that sells at 30 and opens the checkout. */
    private void sellTwo() {
        String name = "Rose Milk " + branch;
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Glass\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        Context context = ApplicationProvider.getApplicationContext();
        screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    /** The payment modes popped up from the checkout's payment mode. */
    private RecyclerView paymentModes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentModeTV).performClick();
        return (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
    }

    /** Pays the open bill, waits for its receipt to go to the printer, and returns the order the server stored. */
    private JsonObject pay(String printerAnswer) {
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        if (printerAnswer != null) AppTest.waitFor(() -> printerAnswer.equals(ShadowToast.getTextOfLatestToast()));
        return get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void billHeldOnTheServerIsRecalled() {
        branch(7510);
        sellTwo();
        ShadowDialog.getLatestDialog().findViewById(R.id.holdBillTV).performClick();
        String held = "hold?CompId=1&AppId=1&BranchId=" + branch;
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 1);
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "0.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));

        screen.findViewById(R.id.heldBillsTV).performClick();
        AppTest.waitFor(() -> screen.getHoldDialog() != null && screen.getHoldDialog().isShowing());
        RecyclerView list = CreditExtraChargeSplitTest.recyclerIn(screen.getHoldDialog().getWindow().getDecorView());
        StubCalls.row(list, 0).findViewById(R.id.customer).performClick();
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "60.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 0);
    }

    /** Pays `amount` by `mode` on the newest split row. */
    private void paySplit(ViewGroup rows, String amount, String mode) {
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.enterpaymentsplit)).setText(amount);
        ((AutoCompleteTextView) row.findViewById(R.id.paymentmode_spinnersplit)).setText(mode);
        int paid = screen.getAddamtlist().size();
        row.findViewById(R.id.cashpay).performClick();
        AppTest.waitFor(() -> screen.getAddamtlist().size() > paid);
    }

    @Test
    public void billIsSplitBetweenCashAndUpi() {
        branch(7511);
        sellTwo();
        String tab = screen.getCurrentTabId();
        ShadowDialog.getLatestDialog().findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        ViewGroup rows = screen.getSplitDialog().findViewById(R.id.dynamicaddview);
        paySplit(rows, "25", "Cash");
        screen.getSplitDialog().findViewById(R.id.addicon).performClick();
        paySplit(rows, "35", "UPI");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        AppTest.waitFor(() -> "No USB printer found".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonArray payments = order.getAsJsonArray("OrderPaymentDtl");
        assertEquals(cash, payments.get(0).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(upi, payments.get(1).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(60.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }

    @Test
    public void creditSaleIsBookedToThePickedCustomer() {
        branch(7512);
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Tablet Credit\","
                + "\"MobileNo\":\"9333300003\"}").get("CustId").getAsString();
        sellTwo();
        Dialog checkout = ShadowDialog.getLatestDialog();
        row(paymentModes(), R.id.textviewpayment, "Credit").performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != checkout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(custId, screen.getCustIdPost());
        assertEquals("Tablet Credit", screen.getNameAdvanceAmount().getText().toString());

        JsonObject order = pay("No USB printer found");
        assertEquals(mode("Credit"), order.get("PaymentType").getAsInt());
        assertEquals(custId, order.get("CustSuppId").getAsString());
        assertEquals(60.0, order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("Credit").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }

    private static void collect(View view, List<AutoCompleteTextView> out) {
        if (view instanceof AutoCompleteTextView) out.add((AutoCompleteTextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void itemExtraChargeIsPostedWithItsProduct() {
        branch(7513);
        post("extracharges", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ExtraChargeType\":\"Tablet wrap\","
                + "\"Price\":10,\"Qty\":1,\"TaxPercentage\":0,\"ActiveStatus\":\"A\"}");
        sellTwo();
        Dialog checkout = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.overAllExtra).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != checkout);
        AlertDialog charges = (AlertDialog) ShadowDialog.getLatestDialog();
        List<AutoCompleteTextView> fields = new ArrayList<>();
        collect(charges.getWindow().getDecorView(), fields);
        // the bill's product, then the charge for it, as picked from their drop-downs
        fields.get(0).getOnItemClickListener().onItemClick(null, null, 0, 0);
        fields.get(1).getOnItemClickListener().onItemClick(null, null, 0, 0);
        charges.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> !charges.isShowing());
        assertEquals(CommonConstatnts.RUPEE + "70.00", ((TextView) checkout.findViewById(R.id.payTotalTV)).getText().toString());

        JsonObject order = pay("No USB printer found");
        assertEquals(70.0, order.get("NetAmount").getAsDouble(), 0.001);
        JsonObject line = order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        JsonObject charge = order.getAsJsonArray("ExtraChargeDetails").get(0).getAsJsonObject();
        assertEquals("Tablet wrap", charge.get("ExtraChargeType").getAsString());
        assertEquals(line.get("ProdId").getAsString(), charge.get("ProdId").getAsString());
        assertEquals(line.get("InwardDtlId").getAsString(), charge.get("InwardDtlId").getAsString());
    }

    @Test
    public void paidBillPrintsItsReceiptWithItsLines() throws Exception {
        branch(7514);
        Context context = ApplicationProvider.getApplicationContext();
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();
        sellTwo();
        pay(null);
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        UsbPrinter.allow(screen, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.matches("(?s).*Rose Milk " + branch + " x 2\\.0 +60\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Cash +60\\.00.*Total +60\\.00.*"));
        assertFalse(printed, printed.contains("null"));
        assertFalse(printed, printed.contains("DUPLICATE BILL"));
    }

    @Test
    public void gatewayPaymentStopsAtTheUnpaidAddOn() {
        branch(7515);
        // the branch also takes UPI through the payment gateway, a paid add-on (the stand-in answers unpaid)
        option("Payment Gateway", "{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}");
        sellTwo();
        row(paymentModes(), R.id.textviewpayment, "UPI").performClick();
        RecyclerView options = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.defauldrecycler);
        assertEquals(0, options.getAdapter().getItemCount());
        assertTrue(screen.getFeatureAddonNames().isEmpty());
    }
}
