package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the employee's phone sales screen (SalesScreenMobile, P03). Each test works in a branch of its own,
 * which takes Cash and UPI at the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesScreenMobileCheckoutTest {
    private int branch;
    private SalesScreenMobile screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        branch = 5000 + (int) (System.nanoTime() % 100000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":11,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":13,\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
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
        assertEquals(11, payments.get(0).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(13, payments.get(1).getAsJsonObject().get("PaymentType").getAsInt());
        assertEquals(60.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }
}
