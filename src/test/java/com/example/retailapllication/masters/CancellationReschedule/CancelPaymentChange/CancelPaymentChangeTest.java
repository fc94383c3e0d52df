/*
 * A single Robolectric test posts a cash bill into a fresh branch and opens Payment Mode Change as
 * the tablet home does. It finds the bill by its OrderId, switches it to Card, and reads the
 * stored bill back. The branch and user ids are written to shared preferences before the activity
 * is built. The final checks expect the bill's payment type to become Card's config id and
 * UpdatedBy to be the signed-in user, 7, not the booking's CreatedBy of 1.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancelPaymentChange;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Payment Mode Change (tablet home): a bill of the signed-in branch, found by its number, is moved to card by that user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CancelPaymentChangeTest {

    @Test
    public void changesTheSignedInBranchsBillAsTheSignedInUser() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        int branch = AppTest.fresh(1413000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).putInt(CommonConstatnts.USER_ID_GLOBAl, 7).commit();
        // The Cash and Card config ids are looked up by name in the Payment Mode config list. The
        // booking is paid with the cash id, and the final assertion compares against the card id.
        String cash = "", card = "";
        for (JsonElement e : StubCalls.get("configMaster?TypeName=Payment%20Mode").getAsJsonArray("data")) {
            JsonObject m = e.getAsJsonObject();
            if ("Cash".equals(m.get("ConfigName").getAsString())) cash = m.get("ConfigId").getAsString();
            if ("Card".equals(m.get("ConfigName").getAsString())) card = m.get("ConfigId").getAsString();
        }
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":75,"
                + "\"PaymentDetail\":[{\"PaymentType\":" + cash + ",\"Amount\":75}]}").get("OrderId").getAsString();

        CancelPaymentChange screen = Robolectric.buildActivity(CancelPaymentChange.class,
                MastersTestSupport.fromHub("Payment Mode Change", CancelPaymentChange.class)).setup().get();
        AutoCompleteTextView mode = screen.findViewById(R.id.ACTV_paymentMode);
        // The payment-mode drop-down must hold its entries before Card can be picked later.
        AppTest.waitFor(() -> mode.getAdapter() != null && mode.getAdapter().getCount() > 0);
        ((EditText) screen.findViewById(R.id.billNo)).setText(orderId);
        // Advancing the main looper by 900 ms lets the delayed bill-number lookup run after the
        // number is typed. Its "Bill Number Exists" toast confirms that the bill was found in this
        // branch.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        AppTest.waitFor(() -> "Bill Number Exists".equals(ShadowToast.getTextOfLatestToast()));

        StubCalls.pick(mode, "Card");
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Payment mode updated".equals(ShadowToast.getTextOfLatestToast()));
        // The bill is read back through SalesHdr by the same OrderId, and the first payment line
        // holds the changed mode.
        JsonObject bill = StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(card, bill.getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("PaymentType").getAsString());
        assertEquals("7", bill.get("UpdatedBy").getAsString());
    }
}
