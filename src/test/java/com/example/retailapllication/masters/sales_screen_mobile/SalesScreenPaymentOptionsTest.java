/*
 * Sets up a branch with Cash and UPI payment options and a Google Pay UPI account, then sells one
 * product on SalesScreenMobile and pays it by UPI. setUp looks up the Cash and UPI config ids and
 * posts the options and the account for a fresh branch. openUpiPopup posts the product and drives
 * the screen from search to the UPI popup, storing the activity in the field the test then reads.
 * The test picks the first account, checks the QR panel, pays, reads the saved order back and
 * waits for the screen to reset.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment options of the employee's phone sales screen (SalesScreenMobile): the branch takes Cash and UPI
 * at the counter, UPI through the payment gateway and the payment device (paid add-ons, which the stand-in answers
 * unpaid), and has a UPI account. Each test works in a branch of its own (7400-7499).
 */
@RunWith(RobolectricTestRunner.class)
public class SalesScreenPaymentOptionsTest {
    /**
     * Starts at 7400 plus nanoTime modulo 90 and grows by one per setUp, so the tests of one run
     * each get their own branch and their own UPI id.
     */
    private static int nextBranch = 7400 + (int) (System.nanoTime() % 90);
    private int branch;
    private String upiId;
    private SalesScreenMobile screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // Taken before anything is posted, since every later call and the product name carry this
        // number.
        branch = nextBranch++;
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Config ids are looked up by name, taking the first row of data, so the payment modes use
        // the ids configmaster returns.
        int cash = get("configmaster?ConfigName=Cash").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        int upi = get("configmaster?ConfigName=UPI").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // The gateway and device options reuse this UPI-only mode list.
        String upiMode = "\"ModeDetails\":[{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]";
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + cash + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":" + upi + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]},"
                + "{\"OptionName\":\"Payment Gateway\",\"ActiveStatus\":\"A\"," + upiMode + "},"
                + "{\"OptionName\":\"Payment Device\",\"ActiveStatus\":\"A\"," + upiMode + "}]}]}");
        // Unique per branch, so the assertions on the pasted id and on the saved payment can only
        // match this setUp's account.
        upiId = "shop" + branch + "@okaxis";
        post("upi", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"DetailType\":\"U\",\"ModeName\":\"Google Pay\","
                + "\"UPIId\":\"" + upiId + "\",\"ActiveStatus\":\"A\"}");
    }

    /**
     * Opens the screen, adds one unit of a product that sells at 30, opens the checkout and its payment popup, taps
     * UPI there and returns the UPI popup (its options and accounts).
     */
    private View openUpiPopup() {
        String name = "Rose Milk " + branch;
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Glass\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        // The product is posted before the activity is built, and the wait below covers the search
        // result arriving.
        screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
        // Both lists load asynchronously, so the test waits until both are filled before tapping
        // the payment mode.
        AppTest.waitFor(() -> !screen.getUpiresponcedata().isEmpty() && !screen.getPaymentModes().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentModeTV).performClick();
        // The payment mode list opens as a popup window whose content view is itself the
        // RecyclerView of modes.
        RecyclerView modes = (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext())
                .getLatestPopupWindow().getContentView();
        row(modes, R.id.textviewpayment, "UPI").performClick();
        // Tapping UPI opens a second popup, now the latest one, whose content holds the UPI
        // recycler.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pickedUpiAccountShowsItsQrCodeUntilTheBillIsPaid() {
        View upiPopup = openUpiPopup();
        // Row 0 is expected to be the account posted in setUp.
        StubCalls.row(upiPopup.findViewById(R.id.upirecycler), 0).performClick();
        AppTest.waitFor(() -> screen.getGenerated_QRCode_LL().getVisibility() == View.VISIBLE);
        assertEquals(upiId, screen.getPasted_upiId().getText().toString());
        assertEquals(View.GONE, screen.getTap_to_paste_upi_id().getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.qr_loader).getVisibility());
        assertNotNull(screen.getGenerated_QRCode_IV().getDrawable());

        // The tab id is read before paying because the print data of the paid bill is keyed by it.
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // The first value stored for the tab is used as the OrderId to read the sales header back.
        JsonObject order = get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertTrue(order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("AccountDtl").toString().contains(upiId));
        // the paid bill goes to the printer (there is none here: the printer scan finds none), and the screen is reset for the next bill
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        // Advancing the main looper three seconds lets the delayed reset run before the reset
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, screen.getTap_to_paste_upi_id().getVisibility());
        assertEquals(View.GONE, screen.getGenerated_QRCode_LL().getVisibility());
        assertEquals("", screen.getPasted_upiId().getText().toString());
    }
}
