/*
 * Tests the tablet tax form. A helper opens the tax list, starts the add form from its floating
 * button and waits until the tax type spinner has items. The test then fills type, percentage,
 * reference and a date ten days ahead. The saved tax is found in the stubbed tax query by its
 * reference and checked field by field.
 */
package com.example.retailapllication.masters.taxmaster;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** Job: define taxes on the tablet (hub "Tax"): type, percentage, reference and an effective date not in the past. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class TaxMasterMainTest {

    private TaxMasterAdd openAdd() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        TaxMasterMain list = Robolectric.buildActivity(TaxMasterMain.class, new Intent(context, TaxMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        TaxMasterAdd add = Robolectric.buildActivity(TaxMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        MaterialSpinner type = add.findViewById(R.id.TaxName);
        // The type spinner's items arrive after setup, and returning before they exist would leave
        // nothing to pick.
        AppTest.waitFor(() -> type.getItems() != null && !type.getItems().isEmpty());
        return add;
    }

    /**
     * Drives the date picker dialog that a click on the effective-date field shows.
     */
    private static void date(TaxMasterAdd add, LocalDate day) {
        add.findViewById(R.id.taxMasterEffectiveDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero while LocalDate counts from one, hence the
        // minus one. For example, a March day has month value 3 and is set as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the positive button's date callback has updated the
        // form before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void taxIsStoredWithItsTypeAndEffectiveDate() {
        TaxMasterAdd add = openAdd();
        MaterialSpinner type = add.findViewById(R.id.TaxName);
        String name = String.valueOf(type.getItems().get(0));
        MastersTestSupport.pick(type, name);
        ((EditText) add.findViewById(R.id.TaxPercentage)).setText("12");
        ((EditText) add.findViewById(R.id.ReferenceNo)).setText("REF-TAX-T");
        // A future date is used because the form does not accept past effective dates.
        LocalDate next = LocalDate.now().plusDays(10);
        date(add, next);
        add.findViewById(R.id.submittax).performClick();
        // Waiting until the reference appears in the stored taxes confirms the save completed.
        AppTest.waitFor(() -> tax("REF-TAX-T") != null);
        JsonObject tax = tax("REF-TAX-T");
        assertEquals(12, tax.get("TaxPercentage").getAsInt());
        // Only the first ten characters, in yyyy-MM-dd form, are compared, so any time part stored
        // after the date is ignored. LocalDate.toString gives the same ten-character form.
        assertEquals(next.toString(), tax.get("EffectiveFrom").getAsString().substring(0, 10));
        assertEquals(name, tax.get("TaxIdName").getAsString());
    }

    /**
     * Scans every tax of company 1 and app 1 and returns the first whose Reference matches, or
     * null if none does. Entries without a Reference are skipped instead of failing.
     */
    private static JsonObject tax(String reference) {
        for (JsonElement e : StubCalls.get("tax?CompId=1&AppId=1").getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("Reference") && reference.equals(o.get("Reference").getAsString())) return o;
        }
        return null;
    }
}
