package com.example.retailapllication.newscreens_mobile.salesscreen;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.bean.OrderPaymentDtl;
import com.example.retailapllication.bean.RePrintMainRes;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Job: reprint a paid bill on the USB printer once it is allowed: the duplicate receipt, then a token per product group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class ReprintUsbReceiverTest {

    @Test
    public void reprintsReceiptAndTokens() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":39,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":140,"
                + "\"OrderDtlDetails\":[{\"ProdId\":9391,\"ProdName\":\"Dosa P13\",\"OrderQty\":2,\"OrderRate\":60},"
                + "{\"ProdId\":9392,\"ProdName\":\"Tea P13\",\"OrderQty\":1,\"OrderRate\":20}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":140}]}");
        // the bill as the reprint list gives it
        JsonObject row = StubCalls.get("reprint?CompId=1&BranchId=39&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        Gson gson = new Gson();
        RePrintMainRes bill = gson.fromJson(row, RePrintMainRes.class);
        List<OrderPaymentDtl> payments = Arrays.asList(gson.fromJson(row.get("OrderPaymentDtl"), OrderPaymentDtl[].class));
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();

        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ReprintUsbReceiver receiver = new ReprintUsbReceiver(screen, List.of(bill), bill.getTaxDetails(), false, true, payments,
                false, List.of(bill.getProductDetails().subList(0, 1), bill.getProductDetails().subList(1, 2)));
        receiver.onReceive(screen, new Intent("com.android.example.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // one receipt and two tokens, each ending in a cut
        AppTest.waitFor(() -> printed(out).split("--- cut ---", -1).length == 4);

        String text = printed(out);
        assertTrue(text, text.contains("DUPLICATE BILL"));
        assertTrue(text, text.matches("(?s).*Order: " + bill.getOrderId() + "\\s.*"));
        assertTrue(text, text.matches("(?s).*Cash +140\\.00.*Total +140\\.00.*"));
        assertTrue(text, text.matches("(?s).*TOKEN.*Dosa P13 +2.*--- cut ---.*TOKEN.*Tea P13 +1.*"));
    }

    private static String printed(File out) {
        try {
            return out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
