package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.bean.ChairLevelSerDetails;
import com.example.retailapllication.bean.DiningTableChairMainRes;
import com.example.retailapllication.bean.OrderDetail;
import com.example.retailapllication.masters.kot.KOTMainActivityTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Job: after a dine-in chair's order is paid, its bill prints on the attached USB ESC/POS printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class DineInBillPrintTest {

    @Test
    public void paidBillPrintsItsLinesAndTotal() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String orderId = KOTMainActivityTest.order(context, 65);
        StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":65,\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\","
                + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ModeDetails\":[{\"ModeId\":1,\"ModeName\":\"Cash\","
                + "\"ActiveStatus\":\"A\"}]}]}]}");
        JsonObject bill = StubCalls.get("SalesHdr?CompId=1&BranchId=65&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        ChairLevelSerDetails chair = new ChairLevelSerDetails();
        chair.setChairName("T1 - C1");
        chair.setOrderDetails(List.of(new Gson().fromJson(bill, OrderDetail.class)));
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DineInFlow flow = new DineInFlow(host);
        flow.printDineInValues(host, chair, new DiningTableChairMainRes(), 1, 65, 1, 1, null, true, "", "",
                Collections.emptyList(), new BottomSheetDialog(host));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.printDineIndata).performClick();
        AppTest.waitFor(() -> flow.getPaymentType() == 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        UsbPrinter.allow(host, device);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);

        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.contains("Order: " + orderId));
        assertTrue(printed, printed.matches("(?s).*Dosa P06 x 2\\.0 +120\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Tea P06 x 1\\.0 +20\\.00.*"));
        assertTrue(printed, printed.matches("(?s).*Total +140\\.00.*"));
    }
}
