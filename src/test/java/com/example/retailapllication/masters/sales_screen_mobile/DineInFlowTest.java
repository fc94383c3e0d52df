package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ChairLevelSerDetails;
import com.example.retailapllication.bean.DiningTableChairMainRes;
import com.example.retailapllication.bean.OrderDetail;
import com.example.retailapllication.masters.kot.KOTMainActivityTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Job: settle a dine-in chair's order from the dine-in dialog (the sales screen that hosts it is missing, so a bare
 * activity hosts it here): the bill shows table, waiter and amounts, cash is posted, and without a USB printer the
 * kitchen/bill print stops at "Please Connect Printer!!!".
 */
@RunWith(RobolectricTestRunner.class)
public class DineInFlowTest {

    @Test
    public void chairOrderIsPaidInCash() {
        Context context = ApplicationProvider.getApplicationContext();
        String orderId = KOTMainActivityTest.order(context, 63);
        StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":63,\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\","
                + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ModeDetails\":[{\"ModeId\":1,\"ModeName\":\"Cash\","
                + "\"ActiveStatus\":\"A\"},{\"ModeId\":4,\"ModeName\":\"Credit\",\"ActiveStatus\":\"A\"}]}]}]}");
        JsonObject bill = StubCalls.get("SalesHdr?CompId=1&BranchId=63&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        ChairLevelSerDetails chair = new ChairLevelSerDetails();
        chair.setChairName("T1 - C1");
        chair.setOrderDetails(List.of(new Gson().fromJson(bill, OrderDetail.class)));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DineInFlow flow = new DineInFlow(host);
        flow.printDineInValues(host, chair, new DiningTableChairMainRes(), 1, 63, 1, 1, null, false, "", "",
                Collections.emptyList(), new BottomSheetDialog(host));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("T1 - 5", ((TextView) dialog.findViewById(R.id.tableName)).getText().toString());
        assertEquals("Ravi", ((TextView) dialog.findViewById(R.id.waiterName)).getText().toString());
        assertEquals(CommonConstatnts.RUPEE + "140.0", ((TextView) dialog.findViewById(R.id.submitTotal)).getText().toString());

        dialog.findViewById(R.id.printDineIndata).performClick();
        AppTest.waitFor(() -> flow.getPaymentType() == 1); // Cash, the counter's default mode
        dialog.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        assertEquals("Please Connect Printer!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(orderId, flow.strOrderID);

        JsonObject paid = StubCalls.get("SalesHdr?CompId=1&BranchId=63&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("S", paid.get("PaymentStatus").getAsString());
    }

    @Test
    public void submitWithoutAPaymentOptionPostsNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        String orderId = KOTMainActivityTest.order(context, 64); // no payment options set up for this branch
        JsonObject bill = StubCalls.get("SalesHdr?CompId=1&BranchId=64&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        ChairLevelSerDetails chair = new ChairLevelSerDetails();
        chair.setOrderDetails(List.of(new Gson().fromJson(bill, OrderDetail.class)));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DineInFlow flow = new DineInFlow(host);
        flow.printDineInValues(host, chair, new DiningTableChairMainRes(), 1, 64, 1, 1, null, false, "", "",
                Collections.emptyList(), new BottomSheetDialog(host));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.printDineIndata).performClick();
        AppTest.waitFor(() -> dialog.findViewById(R.id.nopaymenttext).getVisibility() == android.view.View.VISIBLE);
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Select Payment Options", ShadowToast.getTextOfLatestToast());
        assertFalse(StubCalls.get("SalesHdr?CompId=1&BranchId=64&AppId=1&OrderId=" + orderId).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("PaymentStatus").getAsString().equals("S"));
    }
}
