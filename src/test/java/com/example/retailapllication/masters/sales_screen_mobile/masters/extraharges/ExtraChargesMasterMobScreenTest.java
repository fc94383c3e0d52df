package com.example.retailapllication.masters.sales_screen_mobile.masters.extraharges;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: define extra charges with tax from the phone "Extra Charges" item. */
@RunWith(RobolectricTestRunner.class)
public class ExtraChargesMasterMobScreenTest {

    /** A GST tax of this percentage, as the Tax screen stores it. */
    static void seedGst(int percent) {
        String gst = StubCalls.get("configMaster?TypeName=Product%20Tax").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsString();
        StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"CreatedBy\":1,\"TaxName\":" + gst
                + ",\"TaxPercentage\":" + percent + ",\"Reference\":\"seed\"}");
    }

    @Test
    public void chargeIsStoredAtItsNetAmountWithTheTaxItIncludes() {
        screenWithItsAddDialogFilled("Packing charge");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the 18 % tax included in 100 is 15 (1800 / 118); the price without it is what is left
        assertEquals("15", ((TextView) dialog.findViewById(R.id.TaxAmount)).getText().toString());
        assertEquals("85", ((TextView) dialog.findViewById(R.id.pricetext)).getText().toString());
        dialog.findViewById(R.id.submitbutton).performClick();
        AppTest.waitFor(() -> charge("Packing charge") != null);
        // stored as the tablet stores it and the sales screens read it: the amount with its tax
        assertEquals("100", charge("Packing charge").get("Price").getAsString());
        assertEquals("15", charge("Packing charge").get("TaxAmount").getAsString());
    }

    @Test
    public void anEditKeepsThePriceSavedAsItIsOrWithItsTaxPickedAgain() {
        String name = "Delivery charge " + System.nanoTime() % 100_000;
        ExtraChargesMasterMobScreen screen = screenWithItsAddDialogFilled(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitbutton).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> row(rows, name) != null);

        // the edit opens on the stored price (100, the amount with its tax); saved as it is, the price stays
        row(rows, name).findViewById(R.id.editLL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitbutton).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, charge(name).get("Price").getAsDouble(), 0.001);

        // the tax picked again is taken out of the stored amount once, to show the split; the amount is what is stored
        row(rows, name).findViewById(R.id.editLL).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        AutoCompleteTextView tax = edit.findViewById(R.id.Tax);
        AppTest.waitFor(() -> tax.getAdapter() != null && tax.getAdapter().getCount() > 0);
        StubCalls.pick(tax, "GST -18 % ");
        assertEquals("85", ((TextView) edit.findViewById(R.id.pricetext)).getText().toString());
        ShadowToast.reset();
        edit.findViewById(R.id.submitbutton).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, charge(name).get("Price").getAsDouble(), 0.001);

        // a price with paise, typed in an edit, opens again in full, as it is saved again
        row(rows, name).findViewById(R.id.editLL).performClick();
        Dialog paise = ShadowDialog.getLatestDialog();
        ((EditText) paise.findViewById(R.id.NetAmount)).setText("12.75");
        paise.findViewById(R.id.submitbutton).performClick();
        AppTest.waitFor(() -> "12.75".contentEquals(((TextView) row(rows, name).findViewById(R.id.price)).getText()));
        row(rows, name).findViewById(R.id.editLL).performClick();
        assertEquals("12.75", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.NetAmount)).getText().toString());
    }

    /** The charges screen, signed in with an 18 % GST stored, its add dialog filled once it lists the taxes: this name, 100 net, the GST. */
    private static ExtraChargesMasterMobScreen screenWithItsAddDialogFilled(String name) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        seedGst(18);
        ExtraChargesMasterMobScreen screen = Robolectric.buildActivity(ExtraChargesMasterMobScreen.class,
                new Intent(context, ExtraChargesMasterMobScreen.class).putExtra("key_name", "Advance Pro")).setup().get();
        screen.findViewById(R.id.addNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView tax = dialog.findViewById(R.id.Tax);
        AppTest.waitFor(() -> tax.getAdapter() != null && tax.getAdapter().getCount() > 0);
        ((EditText) dialog.findViewById(R.id.extrachargeName)).setText(name);
        ((EditText) dialog.findViewById(R.id.NetAmount)).setText("100");
        StubCalls.pick(tax, "GST -18 % ");
        return screen;
    }

    /** The list row of this charge, or null. */
    private static View row(RecyclerView rows, String name) {
        if (rows.getAdapter() == null) return null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = StubCalls.row(rows, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.extrachargestype)).getText())) return row;
        }
        return null;
    }

    private static JsonObject charge(String name) {
        for (JsonElement e : StubCalls.get("extracharges?AppId=1&CompId=1&BranchId=1").getAsJsonArray("data")) {
            JsonElement t = e.getAsJsonObject().get("ExtraChargeType");
            if (t != null && name.equals(t.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
