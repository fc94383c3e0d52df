/*
 * Robolectric tests for Preordermobilescreen, the phone's pre-order screen, against the stubbed
 * server reached through StubCalls' get, post and pick. Tests seed taxes, products, customers,
 * payment options or whole pre-orders by posting JSON, then drive the screen. The customer and
 * product drop-downs are filled through choose, and the payment mode comes either through the
 * screen's MobileAdapter callback or through the real payment popup. Results are read back from
 * PreOrder or saleshdr. The edit and history helpers reach the pending list and the history list
 * the way the date pickers would, and several tests take a fresh branch from ownBranch so those
 * lists hold only their own orders.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.seedProduct;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.pick;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

/** Pre-order booking: customer, delivery date/time, one item, a cash advance, saved as a pending pre-order. */
@RunWith(RobolectricTestRunner.class)
public class PreordermobilescreenTest {
    /**
     * Set by each test after its data is seeded; the edit and history helpers act on whichever
     * screen it holds.
     */
    private Preordermobilescreen screen;

    @Before
    public void open() {
        // Each test signs in as Admin; the screen itself is built inside each test, after its data
        // exists.
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
    }

    /** Waits for the drop-down to offer the text, then picks it. */
    private static void choose(AutoCompleteTextView field, String text) {
        // Polls until some drop-down item equals the text exactly; a null adapter counts as not
        // ready yet.
        AppTest.waitFor(() -> {
            ListAdapter a = field.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) if (text.equals(a.getItem(i))) return true;
            return false;
        });
        pick(field, text);
    }

    @Test
    public void cashAdvanceBookingIsSavedAsPendingPreOrder() {
        String name = "Birthday Cake " + System.nanoTime();
        // seedProduct comes from the sales-screen test and gives the ProdId expected on the first
        // saved line.
        String prodId = seedProduct(name);
        // a cake never stocked (no price line), booked after the stocked one, is a line of the saved pre-order too
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST0\",\"TaxPercentage\":0}")
                .get("TaxId").getAsString();
        // Only a name and the zero-percent tax are posted for this product, with no variants.
        post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Custom " + name + "\",\"TaxId\":\"" + tax + "\"}]");
        String customer = "Ravi " + System.nanoTime();
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"" + customer
                + "\",\"CustMobile\":\"9876500001\"}").get("CustId").getAsString();
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();

        choose(screen.findViewById(R.id.selectcustomerSpinner), customer);
        // The stocked product is chosen before the custom one, so it is the first of the two
        // OrderDtlDetails lines checked at the end.
        choose(screen.findViewById(R.id.searchProductname), name);
        choose(screen.findViewById(R.id.searchProductname), "Custom " + name);
        RecyclerView items = screen.findViewById(R.id.preordrerecyclerview);
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView bind its rows
        // before the total is read.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        assertEquals("20", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((EditText) screen.findViewById(R.id.bookingdate)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow.getTime()));
        ((EditText) screen.findViewById(R.id.bookingtime)).setText("10:30");
        ((EditText) screen.findViewById(R.id.bookingandvanceamt)).setText("5");
        // The balance is the total less the advance: 20 - 5 = 15, shown here with two decimals.
        assertEquals("15.00", ((TextView) screen.findViewById(R.id.balanceamount)).getText().toString());
        // The payment popup's Cash row (MobileAdapterItemClickListener) hands the mode to the screen.
        PaymentModeDetail cash = new PaymentModeDetail();
        cash.setModeId(1);
        cash.setModeName("Cash");
        // The mode name, position 0, a Cash detail with mode id 1, the item list and a new popup
        // are passed; btnclick then saves the booking.
        screen.MobileAdapter("Cash", 0, cash, items, new PopupWindow(screen));
        screen.findViewById(R.id.btnclick).performClick();
        // Once the post is answered the form is cleared for the next booking.
        TextView customerField = screen.findViewById(R.id.selectcustomerSpinner);
        AppTest.waitFor(() -> customerField.getText().length() == 0);

        // pending searches branch 1's pending pre-orders for this test's customer id.
        JsonObject order = pending(custId);
        assertNotNull(order);
        // The NetAmount of 20 is compared as a double with a tolerance, and DeliveryDate on its
        // first ten characters, the date part.
        assertEquals(20.0, order.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("5", order.get("AdvanceAmount").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()),
                order.get("DeliveryDate").getAsString().substring(0, 10));
        // The time typed as 10:30 is stored with seconds added.
        assertEquals("10:30:00", order.get("DeliveryTime").getAsString());
        // Both booked cakes are lines of the order, the stocked one first.
        assertEquals(2, order.getAsJsonArray("OrderDtlDetails").size());
        assertEquals(prodId, order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
    }

    /** A pending pre-order of tomorrow (5 paid of 20) is edited, its balance paid, delivered, then listed in the history. */
    @Test
    public void pendingPreOrderIsEditedPaidDeliveredAndListed() {
        Context context = ApplicationProvider.getApplicationContext();
        int branch = 2904;
        // The branch id goes into shared preferences under BranchId_GLOBAL before the screen is
        // built, and every record posted below uses the same branch.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST0\",\"TaxPercentage\":0}")
                .get("TaxId").getAsString();
        // The product is posted with a priced, stocked variant, which gives inwarddtl a lot whose
        // InwardDtlId the order line carries.
        String prodId = post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"Plum Cake\",\"TaxId\":\"" + tax + "\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Regular\",\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10}]}]")
                .get("ProdId").getAsString();
        String lot = get("inwarddtl?prodId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject().get("InwardDtlId").getAsString();
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Meena Das\","
                + "\"CustMobile\":\"9876502904\"}").get("CustId").getAsString();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // as the booking posts it (see cashAdvanceBookingIsSavedAsPendingPreOrder)
        String orderId = post("PreOrder", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"OrderType\":\"PRE\","
                + "\"DeliveryStatus\":\"P\",\"DeliveryDate\":\"" + tomorrow + "\",\"DeliveryTime\":\"10:30:00\",\"BillAmount\":20,"
                + "\"NetAmount\":20,\"AdvanceAmount\":\"5\",\"PaymentType\":\"1\",\"PaymentStatus\":\"P\",\"CustSuppId\":\"" + custId
                + "\",\"Name\":\"\",\"MobileNo\":\"\",\"CreatedBy\":1,\"PaymentDetail\":[{\"PaymentType\":\"1\",\"Amount\":\"5\","
                + "\"PaymentStatus\":\"S\"}],\"OrderDtlDetails\":[{\"ProdId\":\"" + prodId + "\",\"Type\":\"P\",\"OrderQty\":1,"
                + "\"OrderRate\":20,\"TotalAmt\":20,\"TaxAmt\":0,\"InwardDtlId\":\"" + lot + "\",\"TaxId\":\"" + tax + "\",\"OrderType\":\"PRE\"}]}").get("OrderId").getAsString();
        // The screen is built after the order exists, so its pending list can list it.
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        RecyclerView pending = screen.findViewById(R.id.pendingrecycler);

        edit(pending, tomorrow);
        assertEquals("Meena Das", ((TextView) screen.findViewById(R.id.selectcustomerSpinner)).getText().toString());
        // the booking date is the delivery date, not the day it was ordered
        String shown = tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(shown, ((EditText) screen.findViewById(R.id.bookingdate)).getText().toString());
        // The total is 20, and the balance left after the 5 paid is 20 - 5 = 15, shown here
        // without decimals.
        assertEquals("20", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());
        assertEquals("15", ((TextView) screen.findViewById(R.id.balanceamount)).getText().toString());

        // the balance is paid in cash
        ((EditText) screen.findViewById(R.id.bookingandvanceamt)).setText("15");
        PaymentModeDetail cash = new PaymentModeDetail();
        cash.setModeId(1);
        cash.setModeName("Cash");
        screen.MobileAdapter("Cash", 0, cash, pending, new PopupWindow(screen));
        // The edit is saved with updateorder; the wait polls saleshdr until PaymentStatus reads S.
        screen.findViewById(R.id.updateorder).performClick();
        AppTest.waitFor(() -> "S".equals(order(orderId).get("PaymentStatus").getAsString()));
        // The update keeps the delivery date.
        assertEquals(tomorrow.toString(), order(orderId).get("DeliveryDate").getAsString().substring(0, 10));
        // the update's answer clears the form before the order is edited again
        AppTest.waitFor(() -> ((TextView) screen.findViewById(R.id.selectcustomerSpinner)).getText().length() == 0);

        // paid in full, the edit offers the delivery
        edit(pending, tomorrow);
        // With the balance paid, the delivery block is visible; deliveryorder should set
        // DeliveryStatus to D on the server.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preorderdelivery).getVisibility());
        screen.findViewById(R.id.deliveryorder).performClick();
        AppTest.waitFor(() -> "D".equals(order(orderId).get("DeliveryStatus").getAsString()));

        // the history of tomorrow lists it, with its customer and what was paid
        RecyclerView history = history(tomorrow);
        AppTest.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(history, 0);
        // The date-time column joins the dd-MM-yyyy date and the stored time with a hyphen.
        assertEquals(shown + "-10:30:00", ((TextView) row.findViewById(R.id.datetime)).getText().toString());
        assertEquals("Meena Das", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("9876502904", ((TextView) row.findViewById(R.id.mobileno)).getText().toString());
        // The amount shown is the NetAmount of 20 written as a double.
        assertEquals("20.0", ((TextView) row.findViewById(R.id.amount)).getText().toString());
    }

    /** Lists the pending pre-orders up to the day (as the date picker would) and confirms the edit of the only one. */
    private void edit(RecyclerView pending, LocalDate day) {
        // The current adapter is kept so its replacement can be told apart. getpendingdata is
        // called from today to the given day, and the wait ends only when a new adapter holding a
        // single row is set.
        AppTest.waitFor(() -> pending.getAdapter() != null);
        RecyclerView.Adapter<?> before = pending.getAdapter();
        screen.getpendingdata(LocalDate.now().toString(), day.toString());
        AppTest.waitFor(() -> pending.getAdapter() != before && pending.getAdapter().getItemCount() == 1);
        // The only row's edit is clicked, then OK on the latest popup window confirms it.
        StubCalls.row(pending, 0).findViewById(R.id.pendingedit).performClick();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
    }

    private static JsonObject order(String orderId) {
        // Reads the order from saleshdr by OrderId and takes the first row.
        return get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The customer's pending pre-order on the server, or null. */
    private static JsonObject pending(String custId) {
        // Only branch 1's pending pre-orders are searched; rows without CustSuppId are skipped and
        // the first match is returned.
        for (JsonElement e : get("PreOrder?compId=1&branchId=1&appId=1&deliveryStatus=P").getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("CustSuppId") && custId.equals(o.get("CustSuppId").getAsString())) return o;
        }
        return null;
    }

    /** Makes a branch of its own each try (from this base) the current one; gives the branch. */
    private static int ownBranch(int base) {
        // The branch is the base plus the nanoTime remainder: a base of 2906000 with a remainder
        // of 417 gives 2906417.
        int branch = base + (int) (System.nanoTime() % 999);
        // The branch is stored as BranchId_GLOBAL, as the edit test does by hand, so a screen
        // built afterwards uses it.
        ApplicationProvider.getApplicationContext().getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return branch;
    }

    /** Picks the day as both ends of the history's date range (as the date picker does); gives the history list. */
    private RecyclerView history(LocalDate day) {
        // The click opens a date dialog that is answered twice with the same day, once for each
        // end of the range. DatePickerDialog months start at zero, hence getMonthValue() - 1, and
        // idling the main looper between picks lets the next dialog and the list load.
        screen.findViewById(R.id.selecthistorydate).performClick();
        for (int pick = 0; pick < 2; pick++) {
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        return screen.findViewById(R.id.preorderhistoryrecycle);
    }

    /** A delivered pre-order taken without a customer is listed in the history, with no name. */
    @Test
    public void deliveredPreOrderWithoutACustomerIsListed() {
        // The branch is set before the screen is built.
        int branch = ownBranch(2906000);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The delivered order carries no customer, name or mobile.
        post("PreOrder", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"OrderType\":\"PRE\",\"DeliveryStatus\":\"D\","
                + "\"DeliveryDate\":\"" + tomorrow + "\",\"DeliveryTime\":\"11:00:00\",\"NetAmount\":20,\"CreatedBy\":1}");
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();

        RecyclerView history = history(tomorrow);
        AppTest.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(history, 0);
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "-11:00:00",
                ((TextView) row.findViewById(R.id.datetime)).getText().toString());
        // With no customer, the name column is empty.
        assertEquals("", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    /** On a later day, a delivery time earlier than the clock's is taken. */
    @Test
    public void earlierTimeIsTakenForALaterDay() {
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        ((EditText) screen.findViewById(R.id.bookingdate)).setText(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        screen.findViewById(R.id.bookingtime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Midnight is at or before the clock's current time, and the field shows it as 00:00.
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("00:00", ((EditText) screen.findViewById(R.id.bookingtime)).getText().toString());
    }

    /** A first split of the advance paid in cash with paise (5.5 of 10) is saved on the new pre-order as paid. */
    @Test
    public void splitCashWithPaiseIsSavedAsPaid() {
        int branch = ownBranch(2907000);
        // The Cash mode's config id is read from configmaster and posted as a Sales payment mode
        // for this branch, so the payment popup has a Cash row.
        int cash = get("configmaster?ConfigName=Cash").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + cash + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}]}]}]}");
        // Product and customer names carry the branch number, which is this test's own.
        String name = "Fruit Cake " + branch;
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST0\",\"TaxPercentage\":0}")
                .get("TaxId").getAsString();
        post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"TaxId\":\"" + tax + "\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Regular\",\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10}]}]");
        String customer = "Asha " + branch;
        post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"" + customer + "\",\"CustMobile\":\"9876507777\"}");
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        choose(screen.findViewById(R.id.selectcustomerSpinner), customer);
        choose(screen.findViewById(R.id.searchProductname), name);
        StubCalls.row(screen.findViewById(R.id.preordrerecyclerview), 0);
        ((EditText) screen.findViewById(R.id.bookingdate)).setText(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        ((EditText) screen.findViewById(R.id.bookingtime)).setText("10:30");
        ((EditText) screen.findViewById(R.id.bookingandvanceamt)).setText("10");

        // the payment popup opens once the branch's modes have come in; its split payment splits the advance
        Application app = ApplicationProvider.getApplicationContext();
        // The latest popup before clicking is kept so a new one can be recognised; the click is
        // repeated on each poll until a popup opens.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        AppTest.waitFor(() -> {
            screen.findViewById(R.id.paymentmodeparentS2).performClick();
            return shadowOf(app).getLatestPopupWindow() != before;
        });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.splitpayment).performClick();
        // The split payment opens a dialog where part of the advance is entered and paid by a
        // chosen mode.
        android.app.Dialog split = ShadowDialog.getLatestDialog();
        ((EditText) split.findViewById(R.id.enterpaymentsplit)).setText("5.5");
        pick(split.findViewById(R.id.paymentmode_spinnersplit), "Cash");
        // Of the 10 advance, 5.5 is paid in cash.
        split.findViewById(R.id.cashpay).performClick();

        // The order is saved as soon as this first split is paid; as the branch is new, its only
        // pending order is this one, with one payment line of 5.5.
        AppTest.waitFor(() -> get("PreOrder?compId=1&branchId=" + branch + "&appId=1&deliveryStatus=P").getAsJsonArray("data").size() == 1);
        JsonObject order = get("PreOrder?compId=1&branchId=" + branch + "&appId=1&deliveryStatus=P").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, order.getAsJsonArray("OrderPaymentDtl").size());
        assertEquals(5.5, order.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("Amount").getAsDouble(), 0.001);
    }

    /** A pending pre-order of tomorrow in the branch (5 paid of 20), its one line carrying the image; gives its id. */
    private static String pendingWithImage(int branch, String image) {
        // A zero-percent tax and a stocked product give the lot and tax ids the order line needs.
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST0\",\"TaxPercentage\":0}")
                .get("TaxId").getAsString();
        String prodId = post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"Tea Cake " + branch + "\",\"TaxId\":\"" + tax + "\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Regular\",\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10}]}]")
                .get("ProdId").getAsString();
        String lot = get("inwarddtl?prodId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject().get("InwardDtlId").getAsString();
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"Nila " + branch + "\","
                + "\"CustMobile\":\"9876508888\"}").get("CustId").getAsString();
        // The order has the same shape as the one posted in the edit test, with the given image on
        // its line; the helper returns its OrderId.
        return post("PreOrder", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"OrderType\":\"PRE\","
                + "\"DeliveryStatus\":\"P\",\"DeliveryDate\":\"" + LocalDate.now().plusDays(1) + "\",\"DeliveryTime\":\"10:30:00\",\"BillAmount\":20,"
                + "\"NetAmount\":20,\"AdvanceAmount\":\"5\",\"PaymentType\":\"1\",\"PaymentStatus\":\"P\",\"CustSuppId\":\"" + custId
                + "\",\"Name\":\"\",\"MobileNo\":\"\",\"CreatedBy\":1,\"PaymentDetail\":[{\"PaymentType\":\"1\",\"Amount\":\"5\","
                + "\"PaymentStatus\":\"S\"}],\"OrderDtlDetails\":[{\"ProdId\":\"" + prodId + "\",\"Type\":\"P\",\"OrderQty\":1,\"OrderRate\":20,"
                + "\"TotalAmt\":20,\"TaxAmt\":0,\"InwardDtlId\":\"" + lot + "\",\"TaxId\":\"" + tax + "\",\"OrderType\":\"PRE\",\"Image\":\"" + image + "\"}]}")
                .get("OrderId").getAsString();
    }

    /** The detail of an edited pending line, confirmed without an upload, keeps the line's saved image. */
    @Test
    public void pendingLineKeepsItsImageThroughItsDetail() {
        // The image value is only compared as a string after the update.
        String image = "http://127.0.0.1:9/tea-cake.png";
        String orderId = pendingWithImage(ownBranch(2908000), image);
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        edit(screen.findViewById(R.id.pendingrecycler), LocalDate.now().plusDays(1));
        // The line's eye button opens its detail dialog, and addok confirms it with no upload.
        StubCalls.row(screen.findViewById(R.id.preorderpendingrecycle), 0).findViewById(R.id.eyeclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addok).performClick();

        // the balance is paid in cash with the update
        ((EditText) screen.findViewById(R.id.bookingandvanceamt)).setText("15");
        PaymentModeDetail cash = new PaymentModeDetail();
        cash.setModeId(1);
        cash.setModeName("Cash");
        // The pending list is passed as the list argument, as in the edit test.
        screen.MobileAdapter("Cash", 0, cash, screen.findViewById(R.id.pendingrecycler), new PopupWindow(screen));
        screen.findViewById(R.id.updateorder).performClick();
        AppTest.waitFor(() -> "S".equals(order(orderId).get("PaymentStatus").getAsString()));
        // The line's Image on the server still equals the value it was posted with.
        assertEquals(image, order(orderId).getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("Image").getAsString());
    }

    /** An edited pending line whose quantity is cleared shows a total of 0 when it is drawn again (after its detail's OK). */
    @Test
    public void clearedPendingQuantityCountsAsNone() {
        // The image is empty here; only the quantity matters.
        pendingWithImage(ownBranch(2909000), "");
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        edit(screen.findViewById(R.id.pendingrecycler), LocalDate.now().plusDays(1));
        RecyclerView lines = screen.findViewById(R.id.preorderpendingrecycle);
        ((TextView) StubCalls.row(lines, 0).findViewById(R.id.prodqty)).setText("");
        StubCalls.row(lines, 0).findViewById(R.id.eyeclick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addok).performClick();
        // With an empty quantity, the row's total reads 0.0.
        assertEquals("0.0", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.totalamt)).getText().toString());
    }

    @Test
    public void bookingWithoutCustomerIsRefused() {
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        // With nothing filled in, the refusal's toast asks for the customer.
        screen.findViewById(R.id.btnclick).performClick();
        assertEquals("Select Customer", ShadowToast.getTextOfLatestToast());
    }
}
