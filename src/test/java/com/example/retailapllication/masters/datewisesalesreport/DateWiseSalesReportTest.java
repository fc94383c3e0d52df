/*
 * Checks the tablet's daily sales report. A cash sale stored on the stub server must show in the
 * order and net totals, and the note counter must add and recount note values. Printing must reach
 * a fake USB printer, whose output file is read back. Each test stores its sale in a branch of its
 * own, opens the report with the tablet home's extras, and waits for the first totals before
 * acting.
 */
package com.example.retailapllication.masters.datewisesalesreport;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Daily sales (tablet home): a cash sale's totals, the note counter, and the report printed on a USB printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinter.Sink.class)
public class DateWiseSalesReportTest {

    @Test
    public void showsCountsAndPrintsTheCashSale() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 35).commit();
        // The printed report is expected to list this single payment on a "Cash (1)" line of
        // 250.00.
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":35,\"AppId\":1,\"CreatedBy\":1,\"BillAmount\":250,\"NetAmount\":250,"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":250}]}");
        // Attaches the fake USB printer, whose output lands in the file below.
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Deleting any earlier output means the wait below passes only on a print from this test.
        out.delete();

        Intent open = new Intent(context, DateWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        DateWiseSalesReport report = Robolectric.buildActivity(DateWiseSalesReport.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        // The screen shows the net amount as 250.0, while the print pads it to 250.00.
        assertEquals("250.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());

        // One tap on +500 gives a count of 1 and a line total of 1 × 500 = 500.
        report.findViewById(R.id.pluse500).performClick();
        assertEquals("1", ((TextView) report.findViewById(R.id.count500)).getText().toString());
        assertEquals("500", ((TextView) report.findViewById(R.id.totalprise500)).getText().toString());

        report.findViewById(R.id.print).performClick();
        // Permission is granted only after Print asks for it; granting it earlier would leave no
        // pending request to answer.
        UsbPrinter.allow(report, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The (?s) flag lets .* span the report's lines, and " +" allows any column padding
        // between the label and the amount.
        assertTrue(printed, printed.matches("(?s).*Cash \\(1\\) +250\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Net Amount +250\\.00.*"));
    }

    @Test
    public void aRangeWithoutSalesClearsTheTotals() {
        DateWiseSalesReport report = openAfterACashSale(3221, 180);
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));

        ((EditText) report.findViewById(R.id.selectfromdate)).setText("01-01-2020");
        ((EditText) report.findViewById(R.id.selectdateto)).setText("02-01-2020");
        // 01-01-2020 to 02-01-2020 is a range with no sales in this branch, so the report must
        // answer with nothing.
        report.findViewById(R.id.submit).performClick();
        // no data hides the list (a lookup of noData would find the image in a list row first)
        AppTest.waitFor(() -> report.findViewById(R.id.Recycler_id).getVisibility() == View.GONE);
        // Each of the five totals must fall back to "0", not keep the sale's value.
        for (int id : new int[] {R.id.totalOrders, R.id.netAmount, R.id.totalAmount, R.id.totalBill, R.id.totalTax}) {
            assertEquals("0", ((TextView) report.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void aClearedNoteCountLeavesTheCountedTotal() {
        DateWiseSalesReport report = openAfterACashSale(3257, 90);
        TextView orders = report.findViewById(R.id.totalOrders);
        // An empty or "0" count means the totals have not loaded yet.
        AppTest.waitFor(() -> orders.getText().length() > 0 && !"0".contentEquals(orders.getText()));

        // two 500s and a 100 counted, then the 500s' count field cleared
        report.findViewById(R.id.pluse500).performClick();
        report.findViewById(R.id.pluse500).performClick();
        report.findViewById(R.id.pluse100).performClick();
        TextView total = report.findViewById(R.id.totalAmount);
        // Two 500s and one 100 give 2 × 500 + 100 = 1100, shown after the rupee sign.
        assertEquals("\u20B9 1100", total.getText().toString());
        ((EditText) report.findViewById(R.id.count500)).setText("");
        // The cleared field counts as zero, so only the 100 remains.
        assertEquals("\u20B9 100", total.getText().toString());
        report.findViewById(R.id.pluse500).performClick();
        // The next tap counts up from the empty field as 0, giving 1, and the total becomes 100 +
        // 500 = 600.
        assertEquals("1", ((TextView) report.findViewById(R.id.count500)).getText().toString());
        assertEquals("\u20B9 600", total.getText().toString());
    }

    /** Signs in to the branch, stores a cash sale of that amount there and opens the report as the tablet home does. */
    private static DateWiseSalesReport openAfterACashSale(int branch, int amount) {
        // The branch is stored after sign-in so that it replaces the one sign-in sets.
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"BillAmount\":" + amount
                + ",\"NetAmount\":" + amount + ",\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":" + amount + "}]}");
        Intent open = new Intent(context, DateWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        return Robolectric.buildActivity(DateWiseSalesReport.class, open).setup().get();
    }
}
