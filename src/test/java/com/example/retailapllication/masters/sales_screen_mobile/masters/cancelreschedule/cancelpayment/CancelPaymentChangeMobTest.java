/*
 * Tests the phone payment-mode change screen. A cash bill is posted through StubCalls for the
 * signed-in admin's branch, its number is typed in, and the found bill's mode is changed. The
 * first test moves it to card and reads the stored payment back. The second types a missing number
 * after a found one and checks that submit still refuses and the stored mode stays cash. Bill
 * lookups follow text changes and are driven by advancing the main looper.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpayment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Payment Mode Change (phone dashboard): a cash bill, found by its number, is moved to card. */
@RunWith(RobolectricTestRunner.class)
public class CancelPaymentChangeMobTest {

    @Test
    public void changesACashBillToCard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch synchronously, so it is in place before the screen is built.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 21).commit();
        String cash = "", card = "";
        // The Cash and Card ids are looked up by name in the Payment Mode config instead of being
        // fixed.
        for (JsonElement e : StubCalls.get("configMaster?TypeName=Payment%20Mode").getAsJsonArray("data")) {
            JsonObject m = e.getAsJsonObject();
            if ("Cash".equals(m.get("ConfigName").getAsString())) cash = m.get("ConfigId").getAsString();
            if ("Card".equals(m.get("ConfigName").getAsString())) card = m.get("ConfigId").getAsString();
        }
        // The booking uses branch 21, the same branch just stored, so the screen's lookup can
        // reach it.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":21,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":75,"
                + "\"PaymentDetail\":[{\"PaymentType\":" + cash + ",\"Amount\":75}]}").get("OrderId").getAsString();

        Intent open = new Intent(context, CancelPaymentChangeMob.class).putExtra("key_name", "Advance Pro");
        CancelPaymentChangeMob screen = Robolectric.buildActivity(CancelPaymentChangeMob.class, open).setup().get();
        AutoCompleteTextView mode = screen.findViewById(R.id.ACTV_paymentMode);
        // The mode picker is polled until it has entries before the bill number is typed.
        AppTest.waitFor(() -> mode.getAdapter() != null && mode.getAdapter().getCount() > 0);
        ((EditText) screen.findViewById(R.id.billNo)).setText(orderId);
        // Advancing the paused main looper by 900 ms runs tasks posted with up to that delay. This
        // lets the lookup set off by the typed number go ahead.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        AppTest.waitFor(() -> "Bill Number Exists".equals(ShadowToast.getTextOfLatestToast()));
        // The found bill's current mode fills the picker; here it is Cash, from the booking.
        assertEquals("Cash", mode.getText().toString());

        StubCalls.pick(mode, "Card");
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Payment mode updated".equals(ShadowToast.getTextOfLatestToast()));
        // The bill's first payment detail must now carry the Card id.
        assertEquals(card, StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("PaymentType").getAsString());
    }

    @Test
    public void aBillNotFoundAfterAFoundOneIsNotChanged() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // A branch from AppTest.fresh is used instead of a fixed one, and the booking below goes
        // to it.
        int branch = AppTest.fresh(1403000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        String cash = "";
        for (JsonElement e : StubCalls.get("configMaster?TypeName=Payment%20Mode").getAsJsonArray("data")) {
            if ("Cash".equals(e.getAsJsonObject().get("ConfigName").getAsString())) cash = e.getAsJsonObject().get("ConfigId").getAsString();
        }
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":75,"
                + "\"PaymentDetail\":[{\"PaymentType\":" + cash + ",\"Amount\":75}]}").get("OrderId").getAsString();

        CancelPaymentChangeMob screen = Robolectric.buildActivity(CancelPaymentChangeMob.class,
                new Intent(context, CancelPaymentChangeMob.class).putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView mode = screen.findViewById(R.id.ACTV_paymentMode);
        AppTest.waitFor(() -> mode.getAdapter() != null && mode.getAdapter().getCount() > 0);
        EditText billNo = screen.findViewById(R.id.billNo);
        billNo.setText(orderId);
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        AppTest.waitFor(() -> "Bill Number Exists".equals(ShadowToast.getTextOfLatestToast()));

        // another number, which no bill has, is looked up, and Card is picked for it
        billNo.setText("999999");
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        AppTest.waitFor(() -> "Bill Number Does Not Exist".equals(ShadowToast.getTextOfLatestToast()));
        StubCalls.pick(mode, "Card");
        // Clearing the recorded toasts means the assertion below can only see a toast raised by
        // submit.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();

        // Submit repeats the not-found message, and the earlier bill's stored mode is still the
        // cash id, so the Card pick was not applied to it.
        assertEquals("Bill Number Does Not Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(cash, StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("OrderPaymentDtl").get(0).getAsJsonObject().get("PaymentType").getAsString());
    }
}
