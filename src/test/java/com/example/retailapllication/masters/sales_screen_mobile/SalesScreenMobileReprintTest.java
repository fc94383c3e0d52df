/*
 * Reprints the first listed past bill from SalesScreenMobile on an attached USB printer and checks
 * the text EscPosPrinter writes to its output file. The test books an order in branch 6101 through
 * StubCalls and clears the output file. It then clicks through the reprint list, the reprint
 * choice and the reason dialog. USB permission is granted only after the screen has a receiver,
 * and the file is read once it has content.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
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

/** Job: reprint a past bill from the employee's phone sales screen (Reprintadapter): after a reprint reason it prints with its lines. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class SalesScreenMobileReprintTest {

    @Test
    public void pastBillIsReprintedWithItsLinesAfterAReason() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // Branch 6101 is the one the booking below is made in, so the screen loads this branch's
        // bills.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 6101).commit();
        // One line of 3 Idli at 15 gives the 45 that NetAmount, TotalAmt and the payment all
        // carry; the returned OrderId is what the print must name.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":6101,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":45,"
                + "\"OrderDtlDetails\":[{\"ProdId\":9611,\"ProdName\":\"Idli\",\"OrderQty\":3,\"OrderRate\":15,\"TotalAmt\":45}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":45}]}").get("OrderId").getAsString();
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Deleting any earlier output makes the wait below pass only on this reprint's bytes.
        out.delete();
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();

        screen.findViewById(R.id.reprintTV).performClick();
        AppTest.waitFor(() -> screen.getReprintDialog() != null && screen.getReprintDialog().isShowing());
        RecyclerView bills = CreditExtraChargeSplitTest.recyclerIn(screen.getReprintDialog().getWindow().getDecorView());
        StubCalls.row(bills, 0).findViewById(R.id.reprint).performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        // The plain reprint, without tokens, is picked from the choices dialog.
        choices.findViewById(R.id.reprint).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView reasons = reason.findViewById(R.id.reprintReason);
        // The reasons load asynchronously, so picking before the adapter has rows would find
        // nothing to pick.
        AppTest.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        StubCalls.pick(reasons, "Customer Copy");
        reason.findViewById(R.id.submitdata).performClick();
        // Permission is allowed only once the receiver exists, since the receiver is what reacts
        // to the grant.
        AppTest.waitFor(() -> screen.getUsbReceiver() != null);
        UsbPrinter.allow(screen, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.contains("Order: " + orderId));
        // 3 × 15 prints as 3.0 and 45.00, and the total line must come after the item line.
        assertTrue(printed, printed.matches("(?s).*Idli x 3\\.0 +45\\.00.*Total +45\\.00.*"));
        assertTrue(printed, printed.contains("DUPLICATE BILL"));
    }
}
