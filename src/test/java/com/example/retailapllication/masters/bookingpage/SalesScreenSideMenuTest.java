package com.example.retailapllication.masters.bookingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The sales screen's side menu (salesSideMenuAdapter) on the tablet employee start: the phone home, and a bill reprinted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp", shadows = UsbPrinter.Sink.class)
public class SalesScreenSideMenuTest {
    @Test
    public void sideMenuOpensThePhoneHomeAndReprintsABill() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        String name = "Reprint Idli " + System.nanoTime() % 1000000;
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":90,"
                + "\"OrderDtlDetails\":[{\"ProdId\":9491,\"ProdName\":\"" + name + "\",\"OrderQty\":3,\"OrderRate\":30}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":90}]}");
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        SalesScreenProductEntryTest.menu(screen, "Dashboard");
        assertEquals(DashboardScreenMobile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SalesScreenProductEntryTest.menu(screen, "Reprint");
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView bills = SalesScreenProductEntryTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        View bill = null;
        for (int i = 0; i < bills.getAdapter().getItemCount() && bill == null; i++) {
            View row = StubCalls.row(bills, i);
            if (((TextView) row.findViewById(R.id.itemName)).getText().toString().contains(name)) bill = row;
        }
        bill.findViewById(R.id.reprint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reprint).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        AutoCompleteTextView reasons = reason.findViewById(R.id.reprintReason);
        AppTest.waitFor(() -> reasons.getAdapter() != null);
        StubCalls.pick(reasons, "Customer Copy");
        reason.findViewById(R.id.submitdata).performClick();
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        UsbPrinter.allow(context, device);
        AppTest.waitFor(() -> printed(out).contains("--- cut ---"));
        String text = printed(out);
        assertTrue(text, text.contains("DUPLICATE BILL"));
        assertTrue(text, text.matches("(?s).*Cash +90\\.00.*Total +90\\.00.*"));
    }

    private static String printed(File out) {
        try {
            return out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
