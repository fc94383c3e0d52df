/*
 * Robolectric tests of holding and recalling a bill, and of the receipt printed for a paid bill,
 * on the phone sales screen. branch signs in as admin, stores the branch id and registers Cash and
 * UPI under the mode ids the server has configured. sellTwo then builds the screen, puts one each
 * of two 30-priced products on the bill and opens checkout. The print test attaches a USB printer
 * through UsbPrinter, grants the screen permission, and reads what was printed from the printer
 * library's output file.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the phone sales screen the dashboard's "Sales Entry" opens (NewMobileSalesScreenMob): a bill of two products
 * held on the server and recalled, printed with its lines once paid. Each test
 * works in a branch of its own (7530-7531) that takes Cash and UPI at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class NewMobileSalesScreenMobCheckoutTest {
    /**
     * Branch of the running test, set by branch(); product names and the held-bills query include
     * it.
     */
    private int branch;
    private NewMobileSalesScreenMob screen;

    /** The configured payment mode's id (the receipt names the mode by it). */
    private static int mode(String name) {
        // Returns the ConfigId of the first configmaster row with this name; a name with no row
        // fails with an index error.
        return get("configmaster?ConfigName=" + name).getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
    }

    /** Signs in (the dashboard is the admin's) in the branch which takes Cash and UPI at the counter. */
    private void branch(int id) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Kept here for names and queries, and stored in preferences, where the screen reads it.
        branch = id;
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + mode("Cash") + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},"
                + "{\"ModeId\":" + mode("UPI") + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"}]}]}]}");
    }

    /** Opens the screen, adds one each of two products that sell at 30 and opens the checkout. */
    private void sellTwo() {
        // Reset so that the first pass of the loop builds the activity and the second pass reuses
        // it.
        screen = null;
        // Names carry the branch so each test's search finds only its own products.
        for (String name : new String[] {"Badam Milk " + branch, "Kesar Lassi " + branch}) {
            post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                    + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Glass\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
            // The activity is built after the first product is posted, and the second product is
            // searched for on the same screen.
            if (screen == null) screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
            ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
            RecyclerView products = screen.findViewById(R.id.productRecycler);
            // Search results arrive asynchronously, so the row is polled.
            AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
            row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        }
        // Two separate lines of one unit each.
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    @Test
    public void billHeldOnTheServerIsRecalled() {
        branch(7530);
        sellTwo();
        // holdBillTV holds the bill on the server instead of paying it.
        ShadowDialog.getLatestDialog().findViewById(R.id.holdBillTV).performClick();
        // Held bills are queried per company, app and branch, so this test's branch starts with
        // none.
        String held = "hold?CompId=1&AppId=1&BranchId=" + branch;
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 1);
        // Holding the bill clears the cart, so the total drops to 0.00.
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "0.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));

        screen.findViewById(R.id.heldBillsTV).performClick();
        AppTest.waitFor(() -> screen.getHoldDialog() != null && screen.getHoldDialog().isShowing());
        // The held-bills list lies inside the dialog window.
        RecyclerView list = CreditExtraChargeSplitTest.recyclerIn(screen.getHoldDialog().getWindow().getDecorView());
        // Clicking the row's customer field recalls that bill into the cart.
        StubCalls.row(list, 0).findViewById(R.id.customer).performClick();
        // Both lines come back: 30 + 30 = 60.00.
        AppTest.waitFor(() -> (CommonConstatnts.RUPEE + "60.00").contentEquals(((TextView) screen.findViewById(R.id.cartTotalTV)).getText()));
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        // Recalling a bill removes it from the server's held list.
        AppTest.waitFor(() -> get(held).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void paidBillPrintsItsReceiptWithItsLines() throws Exception {
        branch(7531);
        Context context = ApplicationProvider.getApplicationContext();
        // Attaches a USB printer device that the screen can find.
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Deleted first, so the wait below sees only this test's print.
        out.delete();
        sellTwo();
        // Paying makes the screen look for a printer and register its USB receiver, which the next
        // line waits for.
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        // Grants the screen USB permission for the device, which lets printing go ahead.
        UsbPrinter.allow(screen, device);
        // Printing runs asynchronously, so the test waits until the file has bytes.
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // Each line shows its name, quantity 1.0 and amount 30.00, in bill order.
        assertTrue(printed, printed.matches("(?s).*Badam Milk " + branch + " x 1\\.0 +30\\.00.*Kesar Lassi " + branch + " x 1\\.0 +30\\.00.*"));
        // The payment line names Cash, resolved from its mode id, and both it and the total read
        // 60.00.
        assertTrue(printed, printed.matches("(?s).*Cash +60\\.00.*Total +60\\.00.*"));
        // No field printed as null, and a first print carries no duplicate mark.
        assertFalse(printed, printed.contains("null"));
        assertFalse(printed, printed.contains("DUPLICATE BILL"));
    }
}
