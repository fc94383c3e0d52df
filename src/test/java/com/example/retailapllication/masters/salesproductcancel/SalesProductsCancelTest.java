/*
 * Robolectric tests of the sales item cancel screen, run against the stub server. Each test signs
 * in on a branch with takeAwayOnBranch, posts a takeaway booking with that type's id and opens the
 * screen, which lists the branch's bill. Tapping the bill's details opens a dialog of its items,
 * where an item is cancelled or its quantity changed and then submitted. The result is read back
 * from the stub's SalesHdr NetAmount.
 */
package com.example.retailapllication.masters.salesproductcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sales cancel (phone dashboard): a takeaway bill is listed, one of its items is cancelled, the stub's bill drops by it. */
@RunWith(RobolectricTestRunner.class)
public class SalesProductsCancelTest {

    @Test
    public void cancelsOneItemOfABill() {
        Context context = ApplicationProvider.getApplicationContext();
        // The TakeAway ConfigId is looked up from the stub rather than hard-coded.
        String takeAway = takeAwayOnBranch(12);
        // Tea 1 × 100 plus Bun 2 × 50 makes a 200 bill, paid 200 in cash.
        JsonObject sale = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":12,\"AppId\":1,\"BookingType\":" + takeAway + ",\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":901,\"ProdNameQty\":\"Tea\",\"SalesQty\":1,\"Rate\":100,\"MRP\":100},"
                + "{\"ProdId\":902,\"ProdNameQty\":\"Bun\",\"SalesQty\":2,\"Rate\":50,\"MRP\":50}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":200,\"UpdatedBy\":1}]}");
        String orderId = sale.get("OrderId").getAsString();

        Intent open = new Intent(context, SalesProductsCancel.class).putExtra("key_name", "Advance Pro");
        SalesProductsCancel screen = Robolectric.buildActivity(SalesProductsCancel.class, open).setup().get();
        RecyclerView bills = screen.findViewById(R.id.recycler_view);
        // The cancel screen loads its bills after setup, so the test waits for the single bill on
        // branch 12.
        AppTest.waitFor(() -> bills.getAdapter().getItemCount() == 1);
        StubCalls.row(bills, 0).findViewById(R.id.tv_sales_details).performClick();

        Dialog details = ShadowDialog.getLatestDialog();
        RecyclerView items = details.findViewById(R.id.rv_product_details);
        assertEquals("Tea", ((TextView) StubCalls.row(items, 0).findViewById(R.id.tv_prod_name_qty)).getText().toString());
        // Cancelling an item first asks for confirmation; the positive button confirms it.
        StubCalls.row(items, 0).findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the confirmed cancel take effect before submit is pressed.
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.btn_submit_cancel).performClick();

        // Cancelling Tea removes 100, so the bill's NetAmount must fall from 200 to 100.
        AppTest.waitFor(() -> StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("NetAmount").getAsDouble() == 100);
    }

    @Test
    public void quantityAboveTheSoldOneIsRefused() {
        // Branch 17 holds only this Cake bill of 2 × 30 = 60.
        String takeAway = takeAwayOnBranch(17);
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":17,\"AppId\":1,\"BookingType\":" + takeAway + ",\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":903,\"ProdNameQty\":\"Cake\",\"SalesQty\":2,\"Rate\":30}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":60,\"UpdatedBy\":1}]}").get("OrderId").getAsString();

        Dialog details = openOnlyBill();
        RecyclerView items = details.findViewById(R.id.rv_product_details);
        ((EditText) StubCalls.row(items, 0).findViewById(R.id.tv_sales_qty)).setText("3");
        details.findViewById(R.id.btn_submit_cancel).performClick();

        assertEquals("Quantity cannot exceed original quantity for product: Cake", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog stays open.
        assertTrue(details.isShowing());
        // Idling lets any queued work run before the stub is read, so the unchanged 60 proves
        // nothing was posted.
        ShadowLooper.idleMainLooper();
        assertEquals(60, StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("NetAmount").getAsDouble(), 0.001);
    }

    @Test
    public void cancelsAnItemOfABillWithoutPayments() {
        // A branch id from AppTest.fresh gives openOnlyBill exactly one bill to wait for.
        int branch = AppTest.fresh(1403000);
        String takeAway = takeAwayOnBranch(branch);
        // There is no PaymentDetail: Milk 30 plus Egg 10 makes a 40 bill with no payments.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"BookingType\":" + takeAway + ",\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":904,\"ProdNameQty\":\"Milk\",\"SalesQty\":1,\"Rate\":30,\"MRP\":30},"
                + "{\"ProdId\":905,\"ProdNameQty\":\"Egg\",\"SalesQty\":1,\"Rate\":10,\"MRP\":10}]}").get("OrderId").getAsString();

        Dialog details = openOnlyBill();
        StubCalls.row(details.findViewById(R.id.rv_product_details), 0).findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.btn_submit_cancel).performClick();

        // Cancelling Milk (30) leaves Egg, so NetAmount must reach 10.
        AppTest.waitFor(() -> StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("NetAmount").getAsDouble() == 10);
    }

    /** Signs the admin in with this branch as the current one; gives the TakeAway booking type's id. */
    private static String takeAwayOnBranch(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        String takeAway = "";
        // If several Booking Type entries are named TakeAway, the id of the last one is kept.
        for (JsonElement t : StubCalls.get("configMaster?TypeName=Booking%20Type").getAsJsonArray("data")) {
            if ("TakeAway".equals(t.getAsJsonObject().get("ConfigName").getAsString())) takeAway = t.getAsJsonObject().get("ConfigId").getAsString();
        }
        return takeAway;
    }

    /** Opens the cancel screen and its only bill; gives the bill's item dialog. */
    private static Dialog openOnlyBill() {
        // The screen is built without the key_name extra that the first test passes.
        SalesProductsCancel screen = Robolectric.buildActivity(SalesProductsCancel.class).setup().get();
        RecyclerView bills = screen.findViewById(R.id.recycler_view);
        // The helper relies on the signed-in branch holding exactly one bill.
        AppTest.waitFor(() -> bills.getAdapter().getItemCount() == 1);
        StubCalls.row(bills, 0).findViewById(R.id.tv_sales_details).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
