/*
 * Runs the config-type screens end to end under Robolectric at a tablet size. The list's add
 * button opens the form, and the saved name is confirmed through the JSON that StubCalls.get
 * returns. The list reopened from the form's next started activity is then searched for that row,
 * which is opened for edit. typeId ties the two halves together, because the rename has to keep
 * the id that the add produced.
 */
package com.example.retailapllication.masters.configtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: maintain the config types (the lists of the common master) on the tablet (hub "Config Type"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ConfigTypeMasterMainTest {

    @Test
    public void typeIsAddedThenRenamedFromTheList() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // The list starts with the same three extras the other tablet lists here get, and setup()
        // takes it through create, start and resume.
        ConfigTypeMasterMain list = Robolectric.buildActivity(ConfigTypeMasterMain.class, new Intent(context, ConfigTypeMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        // The form is built from the exact intent the add button started, so it receives whatever
        // extras the list put in it.
        ConfigTypeMasterAdd add = Robolectric.buildActivity(ConfigTypeMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.configTypeName)).setText("Fabric type");
        add.findViewById(R.id.submit_btn).performClick();
        // This polls rather than asserting at once, because the new entry only shows up in the
        // configType response after the save has gone through.
        AppTest.waitFor(() -> typeId("Fabric type") != null);

        // the saved form closes as the list opens, so back cannot bring it up to be sent again
        ConfigTypeMasterMain again = Robolectric.buildActivity(ConfigTypeMasterMain.class, Screens.waitForStart(add, ConfigTypeMasterMain.class)).setup().get();
        assertTrue(add.isFinishing());
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // This stays at -1 until a row matches, and the loop keeps the index of the last row whose
        // configType text equals the name.
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if ("Fabric type".equals(((TextView) MastersTestSupport.row(rows, i).findViewById(R.id.configType)).getText().toString())) at = i;
        }
        MastersTestSupport.row(rows, at).findViewById(R.id.edit).performClick();
        ConfigTypeMasterAdd edit = Robolectric.buildActivity(ConfigTypeMasterAdd.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        // The id is read before the rename, so the later wait can check that the renamed entry
        // still carries it.
        String id = typeId("Fabric type");
        ((EditText) edit.findViewById(R.id.configTypeName)).setText("Material type");
        edit.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> id.equals(typeId("Material type")));
        // The old name must be gone, which shows the edit replaced the entry rather than adding a
        // second one with the new name.
        assertEquals(null, typeId("Fabric type"));
        Screens.waitForStart(edit, ConfigTypeMasterMain.class);
        assertTrue(edit.isFinishing());
    }

    /**
     * This scans the data array of the configType response for the first entry whose TypeName
     * equals the name and returns its TypeId as a string, or null when none matches.
     */
    private static String typeId(String name) {
        for (JsonElement e : StubCalls.get("configType").getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("TypeName").getAsString())) return e.getAsJsonObject().get("TypeId").getAsString();
        }
        return null;
    }
}
