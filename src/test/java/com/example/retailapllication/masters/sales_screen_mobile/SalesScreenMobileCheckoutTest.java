package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the employee's phone sales screen (SalesScreenMobile, P03). Each test works in a branch of its own,
 * which takes Cash and UPI at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class SalesScreenMobileCheckoutTest {
    private int branch;
    private int cash;
    private int upi;
    private SalesScreenMobile screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        branch = 5000 + (int) (System.nanoTime() % 100000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // the modes are the configured payment modes (their ids name them on the bill)
        cash = get("configmaster?ConfigName=Cash").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        upi = get("configmaster?ConfigName=UPI").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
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
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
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
        sellTwo();
        String tab = screen.getCurrentTabId();
        ShadowDialog.getLatestDialog().findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        ViewGroup rows = screen.getSplitDialog().findViewById(R.id.dynamicaddview);
        paySplit(rows, "25", "Cash");
        screen.getSplitDialog().findViewById(R.id.addicon).performClick();
        paySplit(rows, "35", "UPI");
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));

        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonArray payments = order.getAsJsonArray("OrderPaymentDtl");
        assertEquals(cash, payments.get(0).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(upi, payments.get(1).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(60.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
        // the paid bill goes to the printer (there is none here: the printer scan finds none), before the next test starts
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void billHeldOnTheServerIsRecalled() {
        sellTwo();
        ShadowDialog.getLatestDialog().findViewById(R.id.holdBillTV).performClick();
        String held = "hold?CompId=1&AppId=1&BranchId=" + branch;
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 1);
        // the held bill is closed: a fresh, empty one is open
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "0.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));

        screen.findViewById(R.id.heldBillsTV).performClick();
        AppTest.waitFor(() -> screen.getHoldDialog() != null && screen.getHoldDialog().isShowing());
        RecyclerView list = CreditExtraChargeSplitTest.recyclerIn(screen.getHoldDialog().getWindow().getDecorView());
        StubCalls.row(list, 0).findViewById(R.id.customer).performClick();
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "60.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void paidBillPrintsItsReceiptWithItsLines() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();
        sellTwo();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        UsbPrinter.allow(screen, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.matches("(?s).*Lemon Soda " + branch + " x 2\\.0 +60\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Cash +60\\.00.*Total +60\\.00.*"));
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
        JsonObject order = get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals(custId, order.get("CustSuppId").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void gatewayPaymentStopsAtTheUnpaidAddOn() {
        // the branch also takes UPI through the payment gateway, a paid add-on (the stand-in answers unpaid)
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Payment Gateway\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
        sellTwo();
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentModeTV).performClick();
        RecyclerView modes = (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView();
        row(modes, R.id.textviewpayment, "UPI").performClick();
        RecyclerView options = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.defauldrecycler);
        assertEquals(0, options.getAdapter().getItemCount());
        assertTrue(screen.getFeatureAddonNames().isEmpty());
    }
}
