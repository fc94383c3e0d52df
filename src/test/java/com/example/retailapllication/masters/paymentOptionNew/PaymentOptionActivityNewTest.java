package com.example.retailapllication.masters.paymentOptionNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.PaymentoptionsEmpty.PaymentOptionsMasterForm;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job: choose the payment options sales may take (pay at the counter: cash, UPI ...) and save them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionActivityNewTest {
    private PaymentOptionActivityNew screen;
    private ViewGroup options;
    private ViewGroup counterModes;

    /** Opens the screen for a branch of its own (the server keeps one payment setup per branch). */
    private void open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // opened from the phone dashboard's "Payment Options" tile, which passes the plan name
        screen = Robolectric.buildActivity(PaymentOptionActivityNew.class,
                new Intent(context, PaymentOptionActivityNew.class).putExtra("key_name", "Advance Pro")).setup().get();
        options = screen.findViewById(R.id.paymentdetailsgrid);
        counterModes = screen.findViewById(R.id.payasCountergrid);
        AppTest.waitFor(() -> options.getChildCount() > 0 && counterModes.getChildCount() > 0 && flowsRead());
    }

    /** True once the screen has the "Payment Flow" answer, which gives a save its flow names (it shows nothing of it). */
    private boolean flowsRead() {
        try {
            java.lang.reflect.Field name = PaymentOptionActivityNew.class.getDeclaredField("salesConfigName");
            name.setAccessible(true);
            return name.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void cashAtTheCounterIsSavedForSales() {
        int branch = AppTest.fresh(1402000); // a branch of its own each try
        open(branch);
        box(counterModes, "Cash").setChecked(true);
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = StubCalls.get("PaymentOptions?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject sales = saved.getAsJsonArray("PaymentDetails").get(0).getAsJsonObject();
        assertEquals("Sales", sales.get("FlowName").getAsString());
        JsonObject counter = sales.getAsJsonArray("OptionDetails").get(0).getAsJsonObject();
        assertEquals("Pay at the counter", counter.get("OptionName").getAsString());
        assertEquals("Cash", counter.getAsJsonArray("ModeDetails").get(0).getAsJsonObject().get("ModeName").getAsString());
    }

    @Test
    public void theSalesScreenTakesTheSavedCashMode() {
        int branch = AppTest.fresh(1405000); // a branch of its own each try
        open(branch);
        box(counterModes, "Cash").setChecked(true);
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        int cash = StubCalls.get("PaymentOptions?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("PaymentDetails").get(0).getAsJsonObject().getAsJsonArray("OptionDetails").get(0).getAsJsonObject()
                .getAsJsonArray("ModeDetails").get(0).getAsJsonObject().get("ModeId").getAsInt();

        // a bill paid on the phone sales screen without choosing a mode is paid in the branch's cash mode
        NewMobileSalesScreenMob sales = checkoutOne(branch, "Sweet Lassi");
        // the branch's modes, its cash mode among them, have come in
        AppTest.waitFor(() -> !sales.getPaymentModes().isEmpty());
        String tab = sales.getCurrentTabId();
        sales.getPaymentoption().performClick();
        AppTest.waitFor(() -> sales.getPrintOrderData().containsKey(tab));
        JsonObject order = StubCalls.get("saleshdr?OrderId=" + sales.getPrintOrderData().get(tab).getFirst())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(cash, order.get("PaymentType").getAsInt());
    }

    @Test
    public void aModeUntickedOnTheSavedSetupIsNoLongerOffered() {
        int branch = AppTest.fresh(1406000); // a branch of its own each try
        open(branch);
        box(counterModes, "Cash").setChecked(true);
        box(counterModes, "UPI").setChecked(true);
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // the screen as it opens again on the saved setup
        open(branch);
        AppTest.waitFor(() -> box(counterModes, "UPI").isChecked());
        box(counterModes, "UPI").setChecked(false);
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray stored = StubCalls.get("PaymentOptions?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data");
        assertEquals(1, stored.size());
        JsonArray modes = stored.get(0).getAsJsonObject().getAsJsonArray("PaymentDetails").get(0).getAsJsonObject()
                .getAsJsonArray("OptionDetails").get(0).getAsJsonObject().getAsJsonArray("ModeDetails");
        assertEquals(1, modes.size());
        assertEquals("Cash", modes.get(0).getAsJsonObject().get("ModeName").getAsString());

        // the sales screen's checkout offers Cash only (its mode list is filled in place once the setup has come in)
        checkoutOne(branch, "Mango Lassi");
        android.app.Dialog checkout = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.paymentModeTV).performClick();
        AppTest.waitFor(() -> ((RecyclerView) popup()).getAdapter().getItemCount() > 0);
        checkout.findViewById(R.id.paymentModeTV).performClick();
        RecyclerView offered = (RecyclerView) popup();
        assertEquals(1, offered.getAdapter().getItemCount());
        assertEquals("Cash", ((TextView) StubCalls.row(offered, 0).findViewById(R.id.textviewpayment)).getText().toString());
    }

    /** Opens the phone sales screen of the branch, adds one unit of a new product of that name and opens the checkout. */
    private static NewMobileSalesScreenMob checkoutOne(int branch, String name) {
        StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        NewMobileSalesScreenMob sales = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) sales.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = sales.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        sales.findViewById(R.id.checkoutBtn).performClick();
        return sales;
    }

    private static View popup() {
        return Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void gatewayDeviceAndCardAreOfferedOnlyWithTheirPaidAddOns() {
        open(1403);
        // the stand-in server reports no purchased add-on
        assertEquals(List.of("Pay at the counter"), texts(options));
        assertTrue(box(options, "Pay at the counter").isChecked());
        assertFalse(texts(counterModes).contains("Card"));
        assertTrue(texts(counterModes).contains("UPI"));
    }

    @Test
    public void nothingIsSavedWithoutAMode() {
        open(1404);
        screen.findViewById(R.id.btn_submit).performClick();
        // the material library shows one snackbar at a time: one an earlier screen left is dismissed first
        AppTest.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Screens.texts(screen, false).contains("Please select any one of the Option");
        });
        JsonArray stored = StubCalls.get("PaymentOptions?CompId=1&BranchId=1404&AppId=1").getAsJsonArray("data");
        assertEquals(0, stored.size());
    }

    @Test
    public void aTickedModeStaysTickedWhenScrolledBackIntoViewOnTheOptionsForm() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        PaymentOptionsMasterForm form = Robolectric.buildActivity(PaymentOptionsMasterForm.class).setup().get();
        RecyclerView modes = form.findViewById(R.id.recyclerViewpayAtCounter);
        AppTest.waitFor(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 4);
        // Cash, Card, UPI, Credit: one a screen's width, so the last ones take Cash's row off screen
        ((CheckBox) StubCalls.row(modes, 0).findViewById(R.id.checkBoxPayment)).setChecked(true);
        for (int position = 1; position < 4; position++) StubCalls.row(modes, position);
        assertTrue(((CheckBox) StubCalls.row(modes, 0).findViewById(R.id.checkBoxPayment)).isChecked());
    }

    private static List<String> texts(ViewGroup grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) out.add(((CheckBox) grid.getChildAt(i)).getText().toString());
        return out;
    }

    private static CheckBox box(ViewGroup grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (text.contentEquals(((CheckBox) v).getText())) return (CheckBox) v;
        }
        throw new AssertionError("no option " + text);
    }
}
