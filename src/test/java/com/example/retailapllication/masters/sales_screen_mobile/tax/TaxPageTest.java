/*
 * Robolectric tests for the phone tax screen. Before each test, setUp signs in as Admin, builds
 * the screen, clicks add and waits until the tax-type suggestions have loaded. It then types the
 * type "GST", 18 percent and a day-first effective date into the dialog. Each test either submits
 * and reads back the taxes StubCalls holds for company 1 and app 1, or checks the toast and dialog
 * state. The last test builds a second screen for another company.
 */
package com.example.retailapllication.masters.sales_screen_mobile.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: define taxes (type, %, reference, effective date) from the phone "Tax" item. */
@RunWith(RobolectricTestRunner.class)
public class TaxPageTest {
    /**
     * Rebuilt for every test by setUp, so no test sees another's screen state.
     */
    private TaxPage page;
    /**
     * The add dialog that setUp opens and partly fills; each test finishes and submits it.
     */
    private Dialog dialog;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        page = Robolectric.buildActivity(TaxPage.class,
                new Intent(context, TaxPage.class).putExtra("key_name", "Advance Pro")).setup().get();
        page.findViewById(R.id.addNewButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = dialog.findViewById(R.id.HomeAutoComplete);
        // The type name is typed only after the suggestion adapter holds entries, so "GST" is
        // entered against loaded tax types.
        AppTest.waitFor(() -> name.getAdapter().getCount() > 0);
        name.setText("GST");
        ((EditText) dialog.findViewById(R.id.Tax)).setText("18");
        ((EditText) dialog.findViewById(R.id.DOB)).setText("5-3-2030");
    }

    @Test
    public void taxIsStoredWithItsTypeIdAndListed() {
        ((EditText) dialog.findViewById(R.id.Refno)).setText("REF-TAX");
        dialog.findViewById(R.id.submit).performClick();
        // Saving happens asynchronously, so the test polls the stored taxes until one with this
        // reference appears before reading it.
        AppTest.waitFor(() -> tax("REF-TAX") != null);
        JsonObject tax = tax("REF-TAX");
        assertEquals("18", tax.get("TaxPercentage").getAsString());
        assertEquals("GST", tax.get("TaxIdName").getAsString());
        // The date typed as 5-3-2030 is read day first (day 5, month 3) and stored as midnight UTC
        // in ISO form.
        assertEquals("2030-03-05T00:00:00.000Z", tax.get("EffectiveFrom").getAsString());
        // the signed-in admin (user 1) is recorded as its creator
        assertEquals("1", String.valueOf(tax.get("CreatedBy")));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The list fills asynchronously after the save; the test only needs it to hold at least
        // one row.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aTaxWithoutReferenceIsNotSent() {
        // Only the reference is left empty, so this submit must be refused by the form's
        // required-field check.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialog.isShowing());
        // The refused form posts nothing, so no stored tax has a blank reference.
        assertNull(tax(""));
    }

    @Test
    public void typingInTheSearchOfACompanyWithNoTaxesKeepsTheScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        // Switches the stored company id to a value from AppTest.fresh before the second screen is
        // built, so that screen loads a company this test expects to have no taxes.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.CompId_GLOBAL, AppTest.fresh(1406000)).commit();
        TaxPage empty = Robolectric.buildActivity(TaxPage.class,
                new Intent(context, TaxPage.class).putExtra("key_name", "Advance Pro")).setup().get();
        // the empty answer hides the list and shows "No data"
        AppTest.waitFor(() -> empty.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        ((EditText) empty.findViewById(R.id.searchEditText)).setText("GST");
        // Typing a search over the empty list must leave the "No data" view visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noData).getVisibility());
    }

    /**
     * Returns the first stored tax whose Reference equals the given text, or null if none does.
     * Entries with no Reference field are skipped.
     */
    private static JsonObject tax(String reference) {
        for (JsonElement e : StubCalls.get("tax?CompId=1&AppId=1").getAsJsonArray("data")) {
            JsonElement r = e.getAsJsonObject().get("Reference");
            if (r != null && reference.equals(r.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
