/*
 * Checks the estimate daily sales report against bookings of Type E posted through StubCalls. One
 * test reads the day's totals and prints them on a USB printer whose output lands in a file; the
 * other narrows the date range until no estimate falls in it and expects every total to drop to
 * zero. UsbPrinter.attach and the UsbPrinter.Sink shadow stand in for the device. The print
 * proceeds only after UsbPrinter.allow grants it, so the order of click, then allow, then waiting
 * on the file matters.
 */
package com.example.retailapllication.masters.estimatereports.EstimateDateWise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Estimate daily sales (tablet home): the day's estimate, printed on the USB printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinter.Sink.class)
public class EstimateDateWiseSalesReportTest {

    @Test
    public void printsTheEstimateTotals() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 40).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":40,\"AppId\":1,\"CreatedBy\":1,\"Type\":\"E\",\"BillAmount\":75,\"NetAmount\":75}");
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // The file is deleted first so the wait below can only be met by this print.
        out.delete();

        Intent open = new Intent(context, EstimateDateWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        EstimateDateWiseSalesReport report = Robolectric.buildActivity(EstimateDateWiseSalesReport.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        // One booking posted gives a count of 1, and its net of 75 shows on screen as 75.0.
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        assertEquals("75.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());

        report.findViewById(R.id.print).performClick();
        // Permission is granted after the print click, because the request it answers exists only
        // then.
        UsbPrinter.allow(report, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // (?s) lets .* span lines; the printout pads labels with spaces and gives the net two
        // decimals (75.00) where the screen shows 75.0.
        assertTrue(printed, printed.matches("(?s).*Orders +1\\s.*Net Amount +75\\.00.*"));
    }

    @Test
    public void aRangeWithoutEstimatesClearsTheTotals() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 4057).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":4057,\"AppId\":1,\"CreatedBy\":1,\"Type\":\"E\",\"BillAmount\":60,\"NetAmount\":60,"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":60}]}");
        Intent open = new Intent(context, EstimateDateWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        EstimateDateWiseSalesReport report = Robolectric.buildActivity(EstimateDateWiseSalesReport.class, open).setup().get();
        TextView net = report.findViewById(R.id.netAmount);
        // The wait needs a nonzero net and a visible list first, so the zeros asserted later come
        // from the new range and not from a screen that had not loaded yet.
        AppTest.waitFor(() -> net.getText().length() > 0 && !"0".contentEquals(net.getText())
                && report.findViewById(R.id.Recycler_id).getVisibility() == View.VISIBLE);

        ((EditText) report.findViewById(R.id.selectfromdate)).setText("01-01-2020");
        ((EditText) report.findViewById(R.id.selectdateto)).setText("02-01-2020");
        // The range 01-01-2020 to 02-01-2020 leaves out the booking just posted, so the list is
        // hidden and every total resets to 0.
        report.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> report.findViewById(R.id.Recycler_id).getVisibility() == View.GONE);
        for (int id : new int[] {R.id.totalOrders, R.id.netAmount, R.id.totalAmount, R.id.totalBill, R.id.totalTax}) {
            assertEquals("0", ((TextView) report.findViewById(id)).getText().toString());
        }
        // with no totals there is nothing to print
        report.findViewById(R.id.print).performClick();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }
}
