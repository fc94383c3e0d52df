/*
 * Covers checkout on the phone sales screen: the chosen UPI account is posted with the order, a
 * pasted UPI id is drawn as a QR code, the number typed at checkout is stored, and a paid sale
 * appears in the date-wise report. setUp signs in, moves the session to a branch id taken from the
 * clock and posts that branch's payment options. sellOne posts a new product, builds the screen,
 * adds one unit and opens checkout, and pay then submits the bill and fetches the stored order.
 * The tests call the screen's getters and callbacks directly instead of tapping through popups.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.masters.DatewiseSalesreports.Datewisesalesmain;
import com.example.retailapllication.bean.PaymentTransactionResponse;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checkout on the phone sales screen: paying by UPI with a stored UPI account, a UPI QR code
 * for a pasted UPI id, and the customer's mobile number entered at checkout. Each test works in a branch of its own, so its
 * payment options and UPI accounts are the only ones the screen loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Branch id for this test, written as the global branch id before any screen is built.
     */
    private int branch;
    private NewMobileSalesScreenMob screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Worked example: a nanoTime of 987654321 gives 987654321 % 100000 = 54321, so the branch
        // is 3000 + 54321 = 57321.
        branch = 3000 + (int) (System.nanoTime() % 100000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        takesCashAndUpi(branch);
    }

    /** The branch takes Cash and UPI at the counter in the Sales flow. */
    static void takesCashAndUpi(int branch) {
        // Posts a Sales flow with one "Pay at the counter" option that holds Cash as ModeId 11 and
        // UPI as ModeId 13. The UPI test later sets 13 on its mode to match.
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":11,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":13,\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
    }

    /** Opens the screen and adds one unit of a product of this branch that sells at 30. */
    private void sellOne() {
        // The clock-based suffix, from 0 to 9999, makes the search find this product and not a
        // product posted by an earlier test.
        String name = "Filter Coffee " + System.nanoTime() % 10000;
        // One variant sells at 30 with 10 units accepted, so a single unit makes a bill of 30.
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        // A single qtyIncrease tap adds one unit, and checkout then opens the dialog that later
        // tests read through getAlertDialog.
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    /** Pays the open bill and returns the order the server stored. */
    private JsonObject pay() {
        // The tab id is read before paying because the print order data is keyed by tab.
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        // Paying counts as done once getPrintOrderData has an entry for the tab. That entry's
        // first element is the order id used to fetch the sales header.
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        String orderId = screen.getPrintOrderData().get(tab).getFirst();
        return get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void upiPaymentIsPostedWithTheChosenAccount() {
        // The posted account's UPIDetailId is the value the stored order must carry as
        // ModeOfPayment.
        String upiDetailId = post("upi", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"DetailType\":\"U\","
                + "\"ModeName\":\"Google Pay\",\"UPIId\":\"shop@okaxis\",\"ActiveStatus\":\"A\"}").get("UPIDetailId").getAsString();
        sellOne();
        // The branch is new, so the first UPI account the screen loads is the one just posted.
        AppTest.waitFor(() -> !screen.getUpiresponcedata().isEmpty());
        PaymentTransactionResponse account = screen.getUpiresponcedata().get(0);

        // The payment popup's UPI row (MobileItemClickListener1), then its account row (PupoverItemClickListener1).
        PaymentModeDetail upi = new PaymentModeDetail();
        upi.setModeId(13);
        upi.setModeName("UPI");
        // No popup is open in the test, so a new PopupWindow and an empty RecyclerView are passed
        // to the two callbacks.
        PopupWindow popup = new PopupWindow(screen);
        screen.mobileAdapter("UPI", 1, upi, new RecyclerView(screen), popup);
        screen.pupoverapr(account, 0, popup);
        // After the account is chosen, the checkout dialog's mode text names both UPI and the
        // account's ModeName.
        assertEquals("Payment mode: UPI (Google Pay)", ((TextView) screen.getAlertDialog().findViewById(R.id.paymentModeTV)).getText().toString());

        JsonObject order = pay();
        // NetAmount 30.0 is one unit at the SellPrice of 30, and PaymentType 13 is the UPI ModeId.
        assertEquals(30.0, order.get("NetAmount").getAsDouble(), 0.001);
        assertEquals(13, order.get("PaymentType").getAsInt());
        JsonObject payment = order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject();
        assertEquals(upiDetailId, payment.get("ModeOfPayment").getAsString());
        // AccountDtl is compared as raw JSON text, so the UPI id only has to appear somewhere
        // inside it.
        assertTrue(payment.get("AccountDtl").toString().contains("shop@okaxis"));
    }

    @Test
    public void pastedUpiIdIsShownAsAQrCode() {
        sellOne();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The UPI id is placed on the clipboard first so the paste tap has text to put into the
        // pasted-id field.
        clipboard.setPrimaryClip(ClipData.newPlainText("UPI", "shop@okaxis"));
        screen.getTap_to_paste_upi_id().performClick();
        assertEquals("shop@okaxis", screen.getPasted_upiId().getText().toString());
        // the code is drawn off the main thread (showQrCode)
        AppTest.waitFor(() -> screen.getGenerated_QRCode_LL().getVisibility() == View.VISIBLE);
        // A non-null drawable confirms that an image was set once the layout became visible.
        assertNotNull(screen.getGenerated_QRCode_IV().getDrawable());
        // A change to the bill hides the code, as its amount no longer holds.
        screen.onIncreaseQuantity(screen.getSelectionData().get(screen.getCurrentTabId()).keySet().iterator().next().getFirst(), "N");
        // The change of quantity on the first selected product of the tab, passed with "N", must
        // hide the code at once, with no wait.
        assertEquals(View.GONE, screen.getGenerated_QRCode_LL().getVisibility());
    }

    @Test
    public void mobileNumberEnteredAtCheckoutIsPostedWithTheBill() {
        sellOne();
        ((EditText) screen.getAlertDialog().findViewById(R.id.payMobileET)).setText("9876543210");
        // The number was typed into the open checkout dialog before paying, so the posted order
        // must carry it as MobileNo.
        JsonObject order = pay();
        assertEquals("9876543210", order.get("MobileNo").getAsString());
    }

    @Test
    public void paidSaleIsCountedInTheDailySalesReport() {
        sellOne();
        JsonObject order = pay();
        // The report is opened with the same key_name extra the dashboard passes. Because the
        // branch is fresh, its order count must reach exactly 1.
        Datewisesalesmain report = Robolectric.buildActivity(Datewisesalesmain.class,
                new Intent(screen, Datewisesalesmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        // The net amount shows a fixed prefix, a space and the double's default string form, so a
        // bill of 30 reads with 30.0.
        assertEquals("\u20b9 " + order.get("NetAmount").getAsDouble(), ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }
}
