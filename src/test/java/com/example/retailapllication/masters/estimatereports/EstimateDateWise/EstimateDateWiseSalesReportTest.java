package com.example.retailapllication.masters.estimatereports.EstimateDateWise;

import static org.junit.Assert.assertEquals;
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
        out.delete();

        Intent open = new Intent(context, EstimateDateWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        EstimateDateWiseSalesReport report = Robolectric.buildActivity(EstimateDateWiseSalesReport.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        assertEquals("75.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());

        report.findViewById(R.id.print).performClick();
        UsbPrinter.allow(report, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.matches("(?s).*Orders +1\\s.*Net Amount +75\\.00.*"));
    }
}
