/*
 * Robolectric tests for the phone dine-in table list and its add/edit form, with tables read back
 * through DineInTablesTest.table by branch and name. The edit test posts a table for branch 66,
 * opens it from the list's edit button and checks that the form passed "send"="edit" and shows the
 * stored name. The other test opens an empty form on a fresh branch and ticks the chair-level
 * option before typing. It checks that the first submit opens a chair dialog and the second saves
 * chair details.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.dinein.DineInTablesTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: edit a dine-in table on the phone (DashboardScreenMobile > Dine-In Tables > edit). */
@RunWith(RobolectricTestRunner.class)
public class DineInMainMobActivityTest {

    @Test
    public void editedChairCountIsSaved() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 66).commit();
        // The posted table has ChairCount "2" as a string and ChairLevelSer "N", so no per-chair
        // details are needed when it is edited.
        StubCalls.post("diningTable", "{\"CompId\":1,\"BranchId\":66,\"AppId\":1,\"TableName\":\"Patio table\",\"ChairCount\":\"2\","
                + "\"ChairLevelSer\":\"N\",\"CreatedBy\":1}");

        DineInMainMobActivity list = Robolectric.buildActivity(DineInMainMobActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Exactly one row is expected, so branch 66 must hold only this table.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("Patio table", ((TextView) row.findViewById(R.id.tableName)).getText().toString());
        row.findViewById(R.id.edit).performClick();
        Intent edit = Screens.waitForStart(list, DineInAddMob.class);
        assertEquals("edit", edit.getStringExtra("send"));

        DineInAddMob form = Robolectric.buildActivity(DineInAddMob.class, edit).setup().get();
        assertEquals("Patio table", ((EditText) form.findViewById(R.id.tableName)).getText().toString());
        ((EditText) form.findViewById(R.id.chaircount)).setText("4");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, DineInMainMobActivity.class);
        // The save is asynchronous, so the stored ChairCount is polled until it reads 4.
        AppTest.waitFor(() -> DineInTablesTest.table(66, "Patio table").get("ChairCount").getAsInt() == 4);
    }

    @Test
    public void yesCheckedBeforeTheFieldsStillAsksForTheChairs() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        int branch = AppTest.fresh(1405000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        DineInAddMob form = Robolectric.buildActivity(DineInAddMob.class, new Intent(context, DineInAddMob.class)).setup().get();
        MaterialSpinner type = form.findViewById(R.id.diningType);
        // The form loads its dining types first, and ticking the radio before they arrive would
        // test a half-built form.
        AppTest.waitFor(() -> type.getItems() != null && !type.getItems().isEmpty());

        ((RadioButton) form.findViewById(R.id.yesradio)).setChecked(true);
        ((EditText) form.findViewById(R.id.tableName)).setText("Bay table");
        ((EditText) form.findViewById(R.id.chaircount)).setText("2");
        form.findViewById(R.id.submit).performClick();
        // The first submit opens a dialog for chair names instead of saving.
        Dialog chairs = ShadowDialog.getLatestDialog();
        assertTrue(chairs != null && chairs.isShowing());
        // The test expects the dialog's editTextContainer to hold one child for a chair count of
        // 2.
        assertEquals(1, ((LinearLayout) chairs.findViewById(R.id.editTextContainer)).getChildCount());

        // The second submit, with the dialog still open, is the one that saves and returns to the
        // list.
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, DineInMainMobActivity.class);
        JsonObject chair = DineInTablesTest.table(branch, "Bay table").getAsJsonArray("ChairLevelSerDetails").get(0).getAsJsonObject();
        // The stored chair name is the table name, two spaces, "- C1".
        assertEquals("Bay table  - C1", chair.get("ChairName").getAsString());
    }
}
