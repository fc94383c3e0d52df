/*
 * Runs checkout on the tablet sales screen under Robolectric in a 1280x800 landscape
 * configuration, with UsbPrinter.Sink as a shadow. Each test first calls branch, which signs in,
 * stores the branch id and posts the branch's payment options. It then calls sellTwo, which puts
 * two units on the bill and opens the checkout dialog. The fields branch and screen carry state
 * from these helpers to pay. pay submits the bill and fetches the stored order through StubCalls,
 * so the assertions check what was saved and not only what the screen shows.
 */
package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout on the tablet sales screen (MainBookingPageNew, the employee's tablet start, opened with "appAccess" = "No"):
 * a bill of two items sold on credit to a customer picked from the payment modes, and given an item-level extra charge
 * (hold, split, receipt and gateway run the same code as on the phone, SalesScreenMobileCheckoutTest). Each test works
 * in a branch of its own (7512-7513) that takes Cash, UPI and Credit at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinter.Sink.class)
public class MainBookingPageNewCheckoutTest {
    /**
     * Set by branch and read by sellTwo and the tests' posts, so branch must run before either.
     */
    private int branch;
    /**
     * Set by sellTwo and read by pay and the tests, so pay needs sellTwo to have run.
     */
    private MainBookingPageNew screen;

    /**
     * Looks up a payment mode's ConfigId by config name, taking the first match. It is used both
     * to build the payment options and to check the stored PaymentType.
     */
    private static int mode(String name) {
        return get("configmaster?ConfigName=" + name).getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
    }

    /** Signs in as the employee in the branch, which takes Cash, UPI and Credit at the counter. */
    private void branch(int id) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        branch = id;
        // commit writes synchronously, so the branch id is stored before this method goes on.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Posts one Sales flow with one counter option whose three active modes use the ids found
        // by mode, which is how Credit becomes a row the test can pick.
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + mode("Cash") + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"},{\"ModeId\":" + mode("UPI")
                + ",\"ModeName\":\"UPI\",\"ActiveStatus\":\"A\"},{\"ModeId\":" + mode("Credit") + ",\"ModeName\":\"Credit\",\"ActiveStatus\":\"A\"}]}]}]}");
    }

    /** Opens the tablet screen as the program does, adds two units of a product that sells at 30 and opens the checkout. */
    private void sellTwo() {
        // The branch number in the name keeps each test's product distinct, so the search below
        // matches this test's card only.
        String name = "Rose Milk " + branch;
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Glass\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        Context context = ApplicationProvider.getApplicationContext();
        screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // row gives null until a row with the name is shown, hence the wait. Each click adds one
        // unit, and two units at SellPrice 30 make the 60 the credit test expects.
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        assertEquals("2 items", ((TextView) screen.findViewById(R.id.cartItemsTV)).getText().toString());
        screen.findViewById(R.id.checkoutBtn).performClick();
    }

    /** The payment modes popped up from the checkout's payment mode. */
    private RecyclerView paymentModes() {
        // Clicking the checkout's payment mode field opens a PopupWindow whose content view is the
        // modes list itself, hence the cast.
        ShadowDialog.getLatestDialog().findViewById(R.id.paymentModeTV).performClick();
        return (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
    }

    /** Pays the open bill, waits for its receipt to go to the printer, and returns the order the server stored. */
    private JsonObject pay(String printerAnswer) {
        // The print data is keyed by tab, so the current tab id is read before paying.
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // A null printerAnswer skips waiting for the printer alert; otherwise the wait ends once
        // an alert with that text shows.
        if (printerAnswer != null) AppTest.waitFor(() -> StubCalls.alertShows(printerAnswer));
        // getFirst gives the order id stored for the tab, and the order is then fetched back from
        // saleshdr.
        return get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * Credit is chosen in the popup, which opens a customer list where the first entry is clicked.
     * The bill of 2 x 30 = 60 must be stored against that customer, with PaymentType set to the
     * Credit mode id, 60 in the Credit column and PaymentStatus "S".
     */
    @Test
    public void creditSaleIsBookedToThePickedCustomer() {
        branch(7512);
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Tablet Credit\","
                + "\"MobileNo\":\"9333300003\"}").get("CustId").getAsString();
        sellTwo();
        Dialog checkout = ShadowDialog.getLatestDialog();
        row(paymentModes(), R.id.textviewpayment, "Credit").performClick();
        // The customer list is a different dialog from the checkout, so the wait ends once the
        // latest dialog is no longer the checkout.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != checkout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(custId, screen.getCustIdPost());
        assertEquals("Tablet Credit", screen.getNameAdvanceAmount().getText().toString());

        JsonObject order = pay("No printers found.");
        assertEquals(mode("Credit"), order.get("PaymentType").getAsInt());
        assertEquals(custId, order.get("CustSuppId").getAsString());
        assertEquals(60.0, order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("Credit").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
    }

    /**
     * Walks the tree depth-first in child order, so the drop-downs come out in layout order. The
     * test relies on this to treat index 0 as the product field and index 1 as the charge field.
     */
    private static void collect(View view, List<AutoCompleteTextView> out) {
        if (view instanceof AutoCompleteTextView) out.add((AutoCompleteTextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * An extra charge of price 10, quantity 1 and no tax is tied to the bill's product: 60 for two
     * units plus 10 gives the 70 shown and stored. The stored charge must point at the same ProdId
     * and InwardDtlId as the order line.
     */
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

        JsonObject order = pay("No printers found.");
        assertEquals(70.0, order.get("NetAmount").getAsDouble(), 0.001);
        JsonObject line = order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        JsonObject charge = order.getAsJsonArray("ExtraChargeDetails").get(0).getAsJsonObject();
        assertEquals("Tablet wrap", charge.get("ExtraChargeType").getAsString());
        assertEquals(line.get("ProdId").getAsString(), charge.get("ProdId").getAsString());
        assertEquals(line.get("InwardDtlId").getAsString(), charge.get("InwardDtlId").getAsString());
    }
}
