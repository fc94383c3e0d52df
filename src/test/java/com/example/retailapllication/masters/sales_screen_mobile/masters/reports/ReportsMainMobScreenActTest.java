/*
 * Robolectric tests of the phone reports hub, each running against the stub server that StubCalls
 * and Provision write to. Every test first calls signInOnBranch, then seeds sales, then builds the
 * hub with openHub, because the hub reads the current branch when it starts. The first test reads
 * the day totals and then switches to the item report through OnUtilitiesClick. Another test
 * routes the printout to a file through the UsbPrinter shadow. The date-range tests drive the
 * hub's date picker with OfferTestSupport.pickRange. The e-way bill test walks the dialogs that
 * open one after another, always reading the newest one from ShadowDialog.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;

import stubserver.Provision;

/** Phone reports hub (old phone home "Reports" tile): today's day report, then the item report, of one sale; the e-way bills. */
@RunWith(RobolectricTestRunner.class)
public class ReportsMainMobScreenActTest {

    @Test
    public void dayAndItemReportsShowTheSale() {
        Context context = ApplicationProvider.getApplicationContext();
        // Branch 32 is used only by this test, so the day report counts exactly the one booking
        // posted below.
        signInOnBranch(context, 32);
        // The booking sells 2 × 75, so both reports should total 150.
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":32,\"AppId\":1,\"CreatedBy\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"ProductDetails\":[{\"ProdId\":932,\"SalesQty\":2,\"Rate\":75}]}");

        ReportsMainMobScreenAct hub = openHub(context);
        TextView orders = hub.findViewById(R.id.totalOrders);
        // The totals load after the activity is built, so the test waits for the order count
        // before reading any amount; the day report writes the net as "₹ 150.0".
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        assertEquals("₹ 150.0", ((TextView) hub.findViewById(R.id.netAmount)).getText().toString());

        // The same hub instance switches to the item report, whose own net and bill fields (the IC
        // ids) must also show 150.0.
        hub.OnUtilitiesClick("Item Report");
        TextView itemNet = hub.findViewById(R.id.netAmountIC);
        AppTest.waitFor(() -> "150.0".contentEquals(itemNet.getText()));
        assertEquals("150.0", ((TextView) hub.findViewById(R.id.totalBillIC)).getText().toString());
    }

    @Test
    @Config(shadows = UsbPrinter.Sink.class)
    public void dayReportPrintsOnTheAttachedUsbPrinter() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Branch 3241 keeps this printout down to its single sale of 3 × 40 = 120, paid as one
        // cash payment of 120.
        signInOnBranch(context, 3241);
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":3241,\"AppId\":1,\"CreatedBy\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"ProductDetails\":[{\"ProdId\":3241,\"SalesQty\":3,\"Rate\":40}],\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":120}]}");
        UsbDevice device = UsbPrinter.attach(context);
        // EscPosPrinter.OUTPUT_FILE in the app's files dir is where the print ends up under the
        // UsbPrinter.Sink shadow, and the test reads it back from there.
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // A file left behind by an earlier print would satisfy the wait below at once, so it is
        // deleted before printing.
        out.delete();

        ReportsMainMobScreenAct hub = openHub(context);
        TextView orders = hub.findViewById(R.id.totalOrders);
        // The print button is pressed only after the totals have loaded, so the printout carries
        // the day's figures.
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        hub.findViewById(R.id.printBtnLL).performClick();
        // The device is allowed only after the print button is clicked; the test then waits for a
        // non-empty output file.
        UsbPrinter.allow(hub, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // assertTrue's message is the printed text itself, so a failure shows the whole printout.
        assertTrue(printed, printed.contains("Date Wise Sales Report"));
        // the day's payments and totals the screen shows (all users)
        assertTrue(printed, printed.contains("Cash (1)") && printed.contains("120.00"));
    }

    /** Day report over two days: each day's row shows that day's own total, not the days above it added in. */
    @Test
    public void dayReportRowsTotalTheirOwnDay() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // One branch id carries both the sign-in and the two provisioned sales, so the report
        // range reads exactly these rows.
        int branch = AppTest.fresh(1405000);
        signInOnBranch(context, branch);
        LocalDate today = LocalDate.now();
        // Yesterday sells 100 and today sells 40; a running total would show 140 on today's row
        // instead of 40.
        for (Object[] sale : new Object[][] {{today.minusDays(1), 100}, {today, 40}}) {
            // Each sale is written straight into the stub's "sales" store keyed by OrderId, at
            // 10:00 on its own day.
            Provision.add(AppTest.server(), "sales", "OrderId", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,"
                    + "\"BillAmount\":" + sale[1] + ",\"NetAmount\":" + sale[1] + ",\"CreatedDate\":\"" + sale[0] + "T10:00:00\"}");
        }
        ReportsMainMobScreenAct hub = openHub(context);
        hub.findViewById(R.id.selectFromandTodate).performClick();
        // Both range ends are the UTC start of their day in epoch millis, which is how the picker
        // tagged "DATE_PICKER" is driven here.
        OfferTestSupport.pickRange(hub, "DATE_PICKER", today.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        RecyclerView days = hub.findViewById(R.id.recyclerViewDateWise);
        // The adapter is set or refilled once the range loads, so the test waits for exactly two
        // day rows.
        AppTest.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        assertEquals("100.0", ((TextView) StubCalls.row(days, 0).findViewById(R.id.totalamt)).getText().toString());
        assertEquals("40.0", ((TextView) StubCalls.row(days, 1).findViewById(R.id.totalamt)).getText().toString());
    }

    /** Item report: a range without sales after one with a sale shows no data and zero totals, not the earlier range's. */
    @Test
    public void itemReportForARangeWithoutSalesZeroesItsTotals() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        int branch = AppTest.fresh(1405000);
        signInOnBranch(context, branch);
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"ProductDetails\":[{\"ProdId\":932,\"SalesQty\":2,\"Rate\":75}]}");
        ReportsMainMobScreenAct hub = openHub(context);
        hub.OnUtilitiesClick("Item Report");
        TextView itemNet = hub.findViewById(R.id.netAmountIC);
        // Before the empty range is picked, the item report must first show the one sale's 2 × 75
        // = 150.
        AppTest.waitFor(() -> "150.0".contentEquals(itemNet.getText()));

        // A single day one week back holds no sale on this branch, so the range from and to that
        // day returns nothing.
        long weekAgo = LocalDate.now().minusDays(7).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        hub.findViewById(R.id.selectFromandTodate).performClick();
        OfferTestSupport.pickRange(hub, "DATE_PICKER", weekAgo, weekAgo);
        // Once "no data" becomes visible, the net and bill totals must both be reset to 0.0 rather
        // than left at 150.0.
        AppTest.waitFor(() -> hub.findViewById(R.id.noDataItemCatWise).getVisibility() == View.VISIBLE);
        assertEquals("0.0", itemNet.getText().toString());
        assertEquals("0.0", ((TextView) hub.findViewById(R.id.totalBillIC)).getText().toString());
    }

    @Test
    public void eWayBillListsTheBillWithItsProductsAndVehiclePopUp() {
        Context context = ApplicationProvider.getApplicationContext();
        signInOnBranch(context, 3242);
        // The OrderId that the stub returns for this booking is what the e-way bill row must show.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":3242,\"AppId\":1,\"CreatedBy\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"OrderDtlDetails\":[{\"ProdId\":3242,\"ProdName\":\"EW Cement\",\"OrderQty\":4,\"OrderRate\":350,\"MRP\":380}]}")
                .get("OrderId").getAsString();
        ReportsMainMobScreenAct hub = openHub(context);

        hub.OnUtilitiesClick("E-Way Bill");
        // E-Way Bill opens a dialog whose bill list fills later, so the test waits until the
        // newest dialog holds ewayBillRecycler.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ewayBillRecycler) != null);
        RecyclerView bills = ShadowDialog.getLatestDialog().findViewById(R.id.ewayBillRecycler);
        assertEquals(1, bills.getAdapter().getItemCount());
        View bill = StubCalls.row(bills, 0);
        assertEquals(orderId, ((TextView) bill.findViewById(R.id.orderid)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) bill.findViewById(R.id.orderdate)).getText().toString());
        // Clicking the bill's Orders view opens a product dialog, which then becomes the latest
        // dialog.
        bill.findViewById(R.id.Orders).performClick();
        RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.ewayinnerrecycler);
        View product = StubCalls.row(products, 0);
        assertEquals("EW Cement", ((TextView) product.findViewById(R.id.productname)).getText().toString());
        // Amount is OrderQty × OrderRate = 4 × 350 = 1400, not the MRP of 380.
        assertEquals("1400.0", ((TextView) product.findViewById(R.id.amount)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // After the product dialog is dismissed, popupopen must open a dialog that has an
        // invoicenumber field.
        bill.findViewById(R.id.popupopen).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.invoicenumber) != null);
    }

    /** The reports hub as the old phone home's "Reports" tile opens it. */
    private static ReportsMainMobScreenAct openHub(Context context) {
        // setup() takes the activity through create, start and resume, so the hub's loading has
        // begun by the time it is returned.
        return Robolectric.buildActivity(ReportsMainMobScreenAct.class, new Intent(context, ReportsMainMobScreenAct.class)
                .putExtra("key_name", "Mobile Pro").putExtra("keyName", "AdvancedScreen")).setup().get();
    }

    /** Signs the admin in with this branch as the current one. */
    private static void signInOnBranch(Context context, int branch) {
        AppTest.signIn(context, "Admin");
        // commit() writes the branch synchronously, before any activity reads it.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
    }
}
