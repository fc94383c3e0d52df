/*
 * Robolectric tests for the phone estimate date-wise report. Each test signs in, stores a branch
 * id in shared preferences and posts bookings through StubCalls. It then opens the report with
 * "key_name" and "keyName" extras and waits for the total-orders count. The first test posts an
 * estimate and a plain bill and expects only the estimate to be counted. The second, with the
 * UsbPrinter sink shadow, taps print, grants USB permission and reads the ESC/POS output file for
 * the net amount.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.datewiseestimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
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

/** Estimate daily sales (old phone home tile): counts the estimate, not the bill made beside it. */
@RunWith(RobolectricTestRunner.class)
public class EstimateDateWiseReportMobileTest {

    @Test
    public void showsOnlyTheEstimate() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 33).commit();
        // Shared JSON prefix so both bookings fall under the same company, branch, app and
        // creator.
        String scope = "\"CompId\":1,\"BranchId\":33,\"AppId\":1,\"CreatedBy\":1,";
        StubCalls.post("booking", "{" + scope + "\"Type\":\"E\",\"BillAmount\":90,\"NetAmount\":90}");
        // With no "Type" field this booking is a bill, which the report must leave out.
        StubCalls.post("booking", "{" + scope + "\"BillAmount\":500,\"NetAmount\":500}");

        Intent open = new Intent(context, EstimateDateWiseReportMobile.class).putExtra("key_name", "Mobile Pro")
                .putExtra("keyName", "AdvancedScreen");
        EstimateDateWiseReportMobile report = Robolectric.buildActivity(EstimateDateWiseReportMobile.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        // 90.0 rather than 590.0 shows the bill's amount was not added to the estimate's.
        assertEquals("90.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }

    /** Print with a USB printer: the screen waits for the printer permission, then prints the estimate totals. */
    @Test
    @Config(shadows = UsbPrinter.Sink.class)
    public void printsOnTheUsbPrinterOnceThePermissionIsGiven() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // A fresh branch holds only the one estimate posted below, so the printed net amount is
        // exactly 65.
        int branch = AppTest.fresh(1405000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"Type\":\"E\",\"BillAmount\":65,\"NetAmount\":65}");
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Deleting any earlier output makes the file's existence proof that this run printed.
        out.delete();

        Intent open = new Intent(context, EstimateDateWiseReportMobile.class).putExtra("key_name", "Mobile Pro")
                .putExtra("keyName", "AdvancedScreen");
        EstimateDateWiseReportMobile report = Robolectric.buildActivity(EstimateDateWiseReportMobile.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        report.findViewById(R.id.print).performClick();
        // a finishing screen is destroyed by the system, and its receiver with it
        assertFalse("closed before the printer permission was answered", report.isFinishing());
        // Printing can only start after permission is granted, so the output is awaited only after
        // this call.
        UsbPrinter.allow(report, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // (?s) lets ".*" span lines. The pattern needs "Net Amount", one or more spaces, then
        // "65.00".
        assertTrue(printed, printed.matches("(?s).*Net Amount +65\\.00.*"));
    }
}
