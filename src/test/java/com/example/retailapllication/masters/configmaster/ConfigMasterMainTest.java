/*
 * Exercises the common master list and its add and edit form as an online admin. The first test
 * adds "Dozen pack" under "Unit Of Measure" through the fab and confirms it in the backend. It
 * reopens the list from the intent the form started, filters to the single row and renames it. It
 * then checks that ConfigId and type are unchanged, so an edit updates the stored value and adds
 * none. The second test seeds a type with eleven values, goes to page 2 and checks that the filter
 * still finds a value there. value looks up a stored value by its exact name.
 */
package com.example.retailapllication.masters.configmaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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

/** Job: maintain the common master lists on the tablet (hub "Common Master"): a value of a type, added then renamed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ConfigMasterMainTest {

    @Test
    public void valueIsAddedUnderItsTypeThenRenamedFromTheList() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // Both tests start the list with the same three extras.
        ConfigMasterMain list = Robolectric.buildActivity(ConfigMasterMain.class, new Intent(context, ConfigMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        // The fab starts the add form; its intent is taken from the list's shadow and used to
        // build ConfigMasterAdd.
        ConfigMasterAdd add = Robolectric.buildActivity(ConfigMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        MaterialSpinner type = add.findViewById(R.id.configType);
        // The type spinner fills after loading, and picking before that would find no "Unit Of
        // Measure".
        AppTest.waitFor(() -> type.getItems() != null && !type.getItems().isEmpty());
        MastersTestSupport.pick(type, "Unit Of Measure");
        ((EditText) add.findViewById(R.id.configNameAdd)).setText("Dozen pack");
        add.findViewById(R.id.submit_btn).performClick();
        // The save is confirmed in the backend, not on the screen.
        AppTest.waitFor(() -> value("Dozen pack") != null);
        assertEquals("Unit Of Measure", value("Dozen pack").get("TypeName").getAsString());
        // The id is kept so the test can show that the rename hits the same record.
        String id = value("Dozen pack").get("ConfigId").getAsString();

        // After saving, the form starts the list again, and building from that intent gives a list
        // that includes the new value.
        ConfigMasterMain again = Robolectric.buildActivity(ConfigMasterMain.class, Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) again.findViewById(R.id.eFilterT)).setText("Dozen pack");
        // The filter is checked without a wait. Exactly one row means only "Dozen pack" matches.
        assertEquals(1, rows.getAdapter().getItemCount());
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        ConfigMasterAdd edit = Robolectric.buildActivity(ConfigMasterAdd.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.configNameAdd)).setText("Dozens pack");
        edit.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> value("Dozens pack") != null);
        // The renamed value keeps its ConfigId, so no second record was created.
        assertEquals(id, value("Dozens pack").get("ConfigId").getAsString());
        assertEquals("Unit Of Measure", value("Dozens pack").get("TypeName").getAsString());
    }

    @Test
    public void aSearchFromALaterPageListsItsMatches() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // a type of its own with eleven values, so the list has a second page whatever else is stored
        if (value("Shelf 11") == null) {
            // The TypeId returned by the post links each value to the new type.
            String type = StubCalls.post("configtype", "{\"TypeName\":\"Shelf Label\",\"CreatedBy\":1}").get("TypeId").getAsString();
            for (int i = 1; i <= 11; i++) {
                StubCalls.post("configmaster", "{\"TypeId\":" + type + ",\"ConfigName\":\"Shelf " + i + "\",\"CreatedBy\":1}");
            }
        }
        ConfigMasterMain list = Robolectric.buildActivity(ConfigMasterMain.class, new Intent(context, ConfigMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        android.widget.LinearLayout pages = list.findViewById(R.id.paginationLayout);
        // The wait needs the adapter and more than three pagination children before it looks for a
        // "2" button.
        AppTest.waitFor(() -> rows.getAdapter() != null && pages.getChildCount() > 3);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Scans every pagination child and clicks the TextView that reads "2"; children that
            // aren't TextViews are skipped.
            if (pages.getChildAt(i) instanceof TextView && "2".contentEquals(((TextView) pages.getChildAt(i)).getText())) pages.getChildAt(i).performClick();
        }

        ((EditText) list.findViewById(R.id.eFilterT)).setText("Shelf 7");
        // From page 2, the filter still returns exactly one row. "Shelf 7" is unique among the
        // eleven values.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Shelf 7", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.configName)).getText().toString());
    }

    private static JsonObject value(String name) {
        // Spaces are sent as %20 in the query. Any result whose name is not an exact match is
        // skipped, and the first exact match is returned, or null.
        for (JsonElement e : StubCalls.get("configmaster?ConfigName=" + name.replace(" ", "%20")).getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("ConfigName").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
