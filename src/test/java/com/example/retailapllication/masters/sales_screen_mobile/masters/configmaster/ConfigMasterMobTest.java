/*
 * Robolectric tests for the phone config-master list and its add form, checked against the records
 * that StubCalls.get returns. setUp signs in as Admin, opens the list with a "key_name" extra,
 * taps its add button and builds the form from the intent the list started, so every test begins
 * with both screens live. The tests drive widgets directly and wait with AppTest.waitFor wherever
 * the screens load data asynchronously.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: maintain the common master lists (a value under a config type) from the phone "Common Master" item. */
@RunWith(RobolectricTestRunner.class)
public class ConfigMasterMobTest {
    /**
     * The list screen and the form are shared by all tests, and setUp creates them again before
     * each one.
     */
    private ConfigMasterMob list;
    private ConfigMasterMobAdd form;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        list = Robolectric.buildActivity(ConfigMasterMob.class,
                new Intent(context, ConfigMasterMob.class).putExtra("key_name", "Advance Pro")).setup().get();
        // The form is built from the intent the list actually launched, so it receives whatever
        // extras the list puts on it; this only works after the fab click.
        list.findViewById(R.id.fab).performClick();
        form = Robolectric.buildActivity(ConfigMasterMobAdd.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void valueIsStoredUnderThePickedType() {
        MaterialSpinner type = form.findViewById(R.id.configType);
        // Picking is only attempted once the spinner holds more than one item, which means the
        // types have been fetched.
        AppTest.waitFor(() -> type.getItems().size() > 1);
        // a type no other test lists in full (a "Payment Option" value would show on every branch's payment setup)
        int uom = 0;
        while (!"Unit Of Measure".equals(String.valueOf(type.getListView().getAdapter().getItem(uom)))) uom++;
        // The position clicked is found by scanning the adapter's labels, so the test does not
        // depend on where "Unit Of Measure" sits in the list.
        type.getListView().performItemClick(null, uom, uom);
        // The expected type name is read back from the spinner after the click, so the assertion
        // compares against exactly what the form showed.
        String typeName = type.getText().toString();
        ((EditText) form.findViewById(R.id.configNameAdd)).setText("Crate");
        form.findViewById(R.id.submit_btn).performClick();
        // The form starting the list again marks the save as finished.
        Screens.waitForStart(form, ConfigMasterMob.class);

        JsonObject value = null;
        // The loop keeps the last element of "data". If no record comes back, value stays null and
        // the next line fails with a NullPointerException.
        for (JsonElement e : StubCalls.get("configMaster?ConfigName=Crate").getAsJsonArray("data")) value = e.getAsJsonObject();
        assertEquals(typeName, value.get("TypeName").getAsString());
    }

    @Test
    public void aBlankNameIsNotSent() {
        ((EditText) form.findViewById(R.id.configNameAdd)).setText("   ");
        // Three spaces count as no name, so the form has to trim before it checks.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please enter the Config Name", ShadowToast.getTextOfLatestToast());
        // A null next-started activity proves the form did not go back to the list, so nothing was
        // saved.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void typedSearchStillFiltersAfterAllIsPicked() {
        MaterialSpinner types = list.findViewById(R.id.ConfigTypeAutoComp);
        AppTest.waitFor(() -> types.getItems().size() > 1);
        MastersTestSupport.pick(types, "All");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // More than one row must be loaded first; otherwise a single row after filtering would
        // prove nothing.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);

        ((EditText) list.findViewById(R.id.eFilterT)).setText("Relocation");
        // The count is checked with no wait, so the filter must apply synchronously as the text
        // changes.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
