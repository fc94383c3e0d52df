/*
 * Checks the Extra Charges screen against the stub server in two tests. The first creates a 7 %
 * Product Tax entry and fills the add dialog with a net amount of 200. It then checks the tax
 * split shown and the row stored. The second seeds a charge priced 12.75 in a fresh branch, opens
 * it for edit from its list row and saves it unchanged. The stored helper reads back the charges
 * of branch 804, where the first test saves.
 */
package com.example.retailapllication.masters.extracharges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: define an extra charge with its tax on the tablet (hub "Extra Charges"): the tax is taken out of the net amount. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ExtraChargesMainTest {

    @Test
    public void chargeIsStoredAtItsNetAmountWithTheTaxSplitOut() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 804).commit();
        // The tax is tied to the first Product Tax config entry: its ConfigId names the tax and
        // its ConfigName begins the dropdown label.
        JsonObject type = StubCalls.get("configmaster?TypeName=Product%20Tax").getAsJsonArray("data").get(0).getAsJsonObject();
        String taxId = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxName\":" + type.get("ConfigId").getAsInt()
                + ",\"TaxPercentage\":7,\"Reference\":\"REF-X\"}").get("TaxId").getAsString();
        ExtraChargesMain screen = Robolectric.buildActivity(ExtraChargesMain.class, new Intent(context, ExtraChargesMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        screen.findViewById(R.id.addExtracharge).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        AutoCompleteTextView tax = popup.findViewById(R.id.Tax);
        // The tax dropdown loads asynchronously, so picking waits until it holds an entry.
        AppTest.waitFor(() -> tax.getAdapter() != null && tax.getAdapter().getCount() > 0);
        ((EditText) popup.findViewById(R.id.extrachargeName)).setText("Packing charge");
        ((EditText) popup.findViewById(R.id.NetAmount)).setText("200");
        // The entry text is the config name followed by the percentage, as the label built here
        // shows, which picks the 7 % tax created above.
        StubCalls.pick(tax, type.get("ConfigName").getAsString() + " -7 % ");
        // the 7 % tax included in 200 is 13 (1400 / 107), the price before tax 187
        assertEquals("13", ((TextView) popup.findViewById(R.id.TaxAmount)).getText().toString());
        assertEquals("187", ((TextView) popup.findViewById(R.id.pricetext)).getText().toString());
        popup.findViewById(R.id.submitbutton).performClick();
        AppTest.waitFor(() -> stored().size() == 1);
        JsonObject charge = stored().get(0).getAsJsonObject();
        assertEquals("Packing charge", charge.get("ExtraChargeType").getAsString());
        // The stored price is the 200 entered, tax included, not the 187 shown before tax.
        assertEquals(200, charge.get("Price").getAsInt());
        // The charge points at the tax created above by its TaxId.
        assertEquals(taxId, charge.get("TaxId").getAsString());
    }

    /** A price with paise is kept when the charge is opened from its row for edit and saved as it is. */
    @Test
    public void aPriceWithPaiseIsKeptThroughAnEdit() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch comes from AppTest.fresh, and the list below is expected to show exactly the
        // one charge posted into it.
        int branch = AppTest.fresh(1406000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        String type = StubCalls.get("configmaster?TypeName=Product%20Tax").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsString();
        String taxId = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxName\":" + type
                + ",\"TaxPercentage\":3,\"Reference\":\"REF-Y\"}").get("TaxId").getAsString();
        // Posted straight to the stub server with a two-decimal price, without going through the
        // add dialog.
        StubCalls.post("ExtraCharges", "{\"ExtraChargeType\":\"Gift wrap\",\"Price\":12.75,\"TaxId\":\"" + taxId
                + "\",\"CreatedBy\":1,\"AppId\":1,\"BranchId\":" + branch + ",\"CompId\":1}");
        ExtraChargesMain list = Robolectric.buildActivity(ExtraChargesMain.class, new Intent(context, ExtraChargesMain.class)
                .putExtra("ProductAdmin", "Admin")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerextracharges);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list row shows the price with its paise as stored.
        assertEquals("12.75", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.price)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.editLL).performClick();
        // Tapping edit starts a new ExtraChargesMain, which is built here from the intent the list
        // screen started.
        ExtraChargesMain edit = Robolectric.buildActivity(ExtraChargesMain.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Submits the edit dialog without touching any field.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitbutton).performClick();
        // The save is taken as done once the edit screen starts another activity.
        AppTest.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // The stored price still reads 12.75 after the unchanged save.
        assertEquals("12.75", StubCalls.get("ExtraCharges?AppId=1&CompId=1&BranchId=" + branch).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("Price").getAsString());
    }

    /**
     * Reads the charges of branch 804, the branch the first test sets.
     */
    private static JsonArray stored() {
        return StubCalls.get("ExtraCharges?AppId=1&CompId=1&BranchId=804").getAsJsonArray("data");
    }
}
