/*
 * Drives a full split payment on the phone sales screen against the stubbed backend. It seeds a
 * branch that takes cash and UPI, one UPI account and two products, and puts one of each product
 * in the cart. It then opens the split dialog from checkout and pays 20 in cash on the first row
 * and 30 by UPI on the second. The order read back must show 50 paid, status S, and a second
 * payment line naming the seeded account. Each step waits on the screen's own state (UPI list,
 * paid amounts, print data for the tab) before the next one acts.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A split row set to UPI on the phone sales screen (NewMobileSalesScreenMob) lists the branch's UPI accounts
 * (selectpayapption, UpiItemClickListener) and pays its part with the picked account (splitpaymentupiqrscanner).
 */
@RunWith(RobolectricTestRunner.class)
public class SplitUpiRowTest {

    @Test
    public void upiSplitRowIsPaidWithThePickedAccount() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch varies with the clock and lands within 99 of 7700, which keeps this run's
        // accounts and products apart from those posted by other runs.
        int branch = 7700 + (int) (System.nanoTime() % 100);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        CheckoutTest.takesCashAndUpi(branch);
        // The id the stub gives the account is kept, because the UPI payment line must name it as
        // its ModeOfPayment.
        String upiDetailId = post("upi", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"DetailType\":\"U\","
                + "\"ModeName\":\"PhonePe\",\"UPIId\":\"split@ybl\",\"ActiveStatus\":\"A\"}").get("UPIDetailId").getAsString();
        // A clock suffix on each name lets the search text match only this run's rows.
        String tea = "Split Tea " + System.nanoTime() % 10000;
        String bun = "Split Bun " + System.nanoTime() % 10000;
        // Sell prices of 30 and 20 make a cart of 50, which the cash row of 20 and the UPI row of
        // 30 cover exactly.
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + tea + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]},"
                + "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + bun + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Piece\",\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10}]}]");
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // Each name is typed into the search field, and the test waits for its row before tapping
        // its plus, so one unit of each is added.
        for (String name : new String[] {tea, bun}) {
            ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
            AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
            row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        }
        // The UPI accounts load asynchronously; waiting for them here means the split row's
        // account list is already filled when UPI is chosen.
        AppTest.waitFor(() -> !screen.getUpiresponcedata().isEmpty());
        screen.findViewById(R.id.checkoutBtn).performClick();
        // The tab id is read before paying, because the print data that marks the payment as done
        // is keyed by it.
        String tab = screen.getCurrentTabId();
        ShadowDialog.getLatestDialog().findViewById(R.id.splitpayment).performClick();
        AppTest.waitFor(() -> screen.getSplitDialog() != null);
        ViewGroup rows = screen.getSplitDialog().findViewById(R.id.dynamicaddview);

        View cash = rows.getChildAt(0);
        ((EditText) cash.findViewById(R.id.enterpaymentsplit)).setText("20");
        ((AutoCompleteTextView) cash.findViewById(R.id.paymentmode_spinnersplit)).setText("Cash");
        cash.findViewById(R.id.cashpay).performClick();
        // The paid-amount list reaching one entry shows the cash part was taken before the second
        // row is added.
        AppTest.waitFor(() -> screen.getAddamtlist().size() == 1);

        // the second row is set to UPI from its drop-down, then its account is picked from the row's list and paid
        screen.getSplitDialog().findViewById(R.id.addicon).performClick();
        View upi = rows.getChildAt(1);
        ((EditText) upi.findViewById(R.id.enterpaymentsplit)).setText("30");
        AutoCompleteTextView mode = upi.findViewById(R.id.paymentmode_spinnersplit);
        mode.setText("UPI");
        // Setting the text does not fire the drop-down's listener, so it is called directly with
        // position 1, after which the row hides its cash-pay button.
        mode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(View.GONE, upi.findViewById(R.id.cashpay).getVisibility());
        // Row 0 of the account list is the one UPI account seeded for this branch.
        StubCalls.row(upi.findViewById(R.id.splitbillupiselectrecycle), 0).performClick();
        upi.findViewById(R.id.paymentoption).performClick();
        // Print data appearing under the tab is the sign that the split payment finished.
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));

        JsonObject order = get("saleshdr?OrderId=" + screen.getSplitOrderId()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(50.0, order.get("PaidAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
        // Index 1 is the UPI line, after the cash line at index 0.
        JsonObject upiPayment = order.getAsJsonArray("OrderPaymentDtl").get(1).getAsJsonObject();
        assertEquals(13, upiPayment.get("PaymentType").getAsInt());
        assertEquals(30.0, upiPayment.get("Amount").getAsDouble(), 0.001);
        assertEquals(upiDetailId, upiPayment.get("ModeOfPayment").getAsString());
        assertTrue(upiPayment.get("AccountDtl").getAsString().contains("split@ybl"));
    }
}
