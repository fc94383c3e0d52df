/*
 * Runs a tablet dine-in order end to end with a USB ESC/POS printer attached. The branch, table
 * and products come from DineInFlowTest's helpers, which also seat and place the order at the
 * first chair. The kitchen screen then moves the order from Ordered to Prepared to Served, checked
 * against the KOT records by status. settleAndPrint pays the chair in cash from its dine-in dialog
 * and reads back the printed text, and regexes check each item line, quantity, amount and the
 * total. The second test recalls the seated chair's order, adds a Tea to it, and checks that the
 * same order is charged what its receipt prints.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.kot.KOTMainActivity;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job: a dine-in order taken at a chair on the tablet sales screen is counted as ordered in the kitchen (KOT), moved
 * there to prepared and served, and once
 * paid from the chair's dine-in dialog its bill prints on the attached USB ESC/POS printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinter.Sink.class)
public class DineInBillPrintTest {

    @Test
    public void tabletChairOrderReachesTheKitchenAndItsPaidBillPrints() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // With a positive nanoTime the remainder adds 0 to 89. For example 6500 + 37 gives branch
        // 6537, table D6537, and products Dosa D6537 and Tea D6537.
        int branch = 6500 + (int) (System.nanoTime() % 90); // the run's own: in a rerun, products of the same names would be sizes of one card
        String table = "D" + branch;
        DineInFlowTest.setUpBranch(context, branch, table, "{\"ModeId\":1,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}");
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        JsonObject order = DineInFlowTest.orderAtFirstChair(screen, table);
        String orderId = order.get("OrderId").getAsString();

        KOTMainActivity kot = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        TextView ordered = kot.findViewById(R.id.orderData);
        // The Ordered count must read 1, the one placed order, before its row is moved.
        AppTest.waitFor(() -> "1".contentEquals(ordered.getText()));
        moveOn(kot, R.id.orderedCard, orderId); // Ordered -> Prepared (the list hides the current status)
        // moveOn returns once the old activity has started a new KOTMainActivity. This fresh
        // instance loads the Prepared count from scratch.
        KOTMainActivity prepared = Robolectric.buildActivity(KOTMainActivity.class).setup().get();
        AppTest.waitFor(() -> "1".contentEquals(((TextView) prepared.findViewById(R.id.preparedData)).getText()));
        moveOn(prepared, R.id.preparedCard, orderId); // Prepared -> Served
        // One order served and none left prepared shows that the second move took the order out of
        // P rather than copying it.
        assertEquals(1, StubCalls.get("KOT?BranchId=" + branch + "&compId=1&appId=1&orderStatus=S").getAsJsonArray("data").size());
        assertEquals(0, StubCalls.get("KOT?BranchId=" + branch + "&compId=1&appId=1&orderStatus=P").getAsJsonArray("data").size());

        // 140.0 is one Dosa at 100 plus two Teas at 20.
        String printed = settleAndPrint(context, screen, "140.0");
        assertTrue(printed, printed.contains("Order: " + orderId));
        // (?s) lets .* cross line breaks. Each item line holds the product name with its table
        // suffix, a quantity such as "x 1.0", and the line amount: 1 × 100 = 100.00.
        assertTrue(printed, printed.matches("(?s).*Dosa " + table + " .*x 1\\.0 +100\\.00.*"));
        // Two Teas share one line: 2 × 20 = 40.00.
        assertTrue(printed, printed.matches("(?s).*Tea " + table + " .*x 2\\.0 +40\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Total +140\\.00.*"));
    }

    @Test
    public void recalledChairTakesMoreItemsOnItsOneOrderAndIsChargedWhatItsReceiptPrints() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DineInFlowTest.setUpBranch(context, 2810, "D2810", "{\"ModeId\":1,\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}");
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        String orderId = DineInFlowTest.orderAtFirstChair(screen, "D2810").get("OrderId").getAsString(); // 140

        // the chair's dine-in dialog: recall its order to the sales screen
        RecyclerView chairRows = DineInFlowTest.openTable(screen);
        // The outer chair list has one row for the table. Its chaircountrec row 0 is chair C1,
        // whose bookingPrint opens that chair's dine-in dialog.
        StubCalls.row(StubCalls.row(chairRows, 0).findViewById(R.id.chaircountrec), 0).findViewById(R.id.bookingPrint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.recallDineIndata).performClick();
        TextView items = screen.findViewById(R.id.cartItemsTV);
        // The recalled order brings back one Dosa and two Teas, a count of 3.
        AppTest.waitFor(() -> "3 items".contentEquals(items.getText()));
        // Placing one more Tea keeps the OrderId, so the Tea is added to the existing order, and
        // the net becomes 140 + 20 = 160.
        JsonObject order = DineInFlowTest.place(screen, "Tea D2810");
        assertEquals(orderId, order.get("OrderId").getAsString());
        assertEquals(160.0, order.get("NetAmount").getAsDouble(), 0.001);
        // A single unpaid bill for the branch confirms that no second order was created.
        assertEquals(1, StubCalls.get("unpaidbill?CompId=1&AppId=1&BranchId=2810").getAsJsonArray("data").size());

        String printed = settleAndPrint(context, screen, "160.0");
        // the recalled lines, the Tea added on the recalled Tea line
        assertTrue(printed, printed.matches("(?s).*Dosa D2810 .*x 1\\.0 +100\\.00.*"));
        // The added Tea merges into the recalled line: 3 × 20 = 60.00.
        assertTrue(printed, printed.matches("(?s).*Tea D2810 .*x 3\\.0 +60\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Total +160\\.00.*"));
        // no customer is on the order, so the receipt names none
        assertFalse(printed, printed.contains("Customer"));
        // The stored header must show the order paid (S) for the same 160 that the receipt
        // printed.
        JsonObject paid = StubCalls.get("SalesHdr?CompId=1&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("S", paid.get("PaymentStatus").getAsString());
        assertEquals(160.0, paid.get("PaidAmount").getAsDouble(), 0.001);
    }

    /** Pays the first chair in cash from its dine-in dialog, which shows the total given, and returns what the USB printer got. */
    private static String settleAndPrint(Context context, MainBookingPageNew screen, String total) throws Exception {
        // The printer is attached before paying so the bill print finds a device. Without one,
        // DineInFlowTest shows the print stopping at a toast.
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // The old output is deleted so the later wait on a non-empty file can only be satisfied by
        // this bill's print.
        out.delete();
        Dialog dialog = DineInFlowTest.settleFirstChair(screen);
        // The dialog shows the rupee sign and the total with one decimal, for example 140.0.
        assertEquals(CommonConstatnts.RUPEE + total, ((TextView) dialog.findViewById(R.id.submitTotal)).getText().toString());
        // Submitting waits until the dialog has loaded the modes and chosen type 1, the Cash mode
        // posted with ModeId 1.
        AppTest.waitFor(() -> screen.getDineInFlow().getPaymentType() == 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        // The output file is awaited only after allow, so the print is expected to go out once the
        // device is allowed for this screen.
        UsbPrinter.allow(screen, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    /** Opens the kitchen tab of the card given and moves the order's row to the first status its list offers. */
    private static void moveOn(KOTMainActivity kot, int card, String orderId) {
        // The list view is shared by every tab, so each wait below checks what the list currently
        // holds.
        RecyclerView list = kot.findViewById(R.id.recyclerView);
        // the screen's first list (Ordered) has come in, so it cannot land over the tab opened next
        AppTest.waitFor(() -> list.getAdapter() != null);
        kot.findViewById(card).performClick();
        // Waits until the clicked tab's list shows this order in row 0, so the spinner read next
        // belongs to it.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && orderId.contentEquals(((TextView) StubCalls.row(list, 0).findViewById(R.id.orderId)).getText()));
        MaterialSpinner status = StubCalls.row(list, 0).findViewById(R.id.orderStatus);
        // Item 0 is the first status offered. Since the list leaves out the current status, that
        // is the next one.
        status.getListView().performItemClick(null, 0, 0);
        // The move restarts KOTMainActivity. Seeing that start marks the move as done, and the
        // caller builds a new instance to read the next count.
        Screens.waitForStart(kot, KOTMainActivity.class);
    }
}
