/*
 * Adds, edits and deactivates dine-in tables on the tablet, checking each result against the
 * tables stored on the stub server. Each screen is built from the intent that the previous screen
 * started, and Screens.waitForStart also serves as the sign that a save has finished. The edit and
 * type tests work in a branch picked fresh each run, so their lists hold only their own tables.
 * The first test instead reads the tables back from branch 1.
 */
package com.example.retailapllication.masters.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job: add, list, edit and enable/disable dine-in tables on the tablet (DashBoardReport > Dine-In Tables). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DineInTablesTest {

    @Test
    public void tableAddedWithChairNamesIsListedAndCanBeDeactivated() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // the list loads only while a network with internet is reported
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The fake capability is attached to the active network, which is the one the list checks.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        DashBoardReport home = Robolectric.buildActivity(DashBoardReport.class).setup().get();
        LinearLayout menu = home.findViewById(R.id.weightSumForDashBoardMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View b = menu.getChildAt(i);
            if (b instanceof Button && "Dine-In Tables".contentEquals(((Button) b).getText())) b.performClick();
        }
        // Waits for the dine-in list's intent to be recorded, then replays it.
        Intent open = Screens.waitForStart(home, DineInMainActivity.class);
        DineInMainActivity list = Robolectric.buildActivity(DineInMainActivity.class, open).setup().get();

        list.findViewById(R.id.fab).performClick();
        Intent add = Screens.waitForStart(list, DineInAdd.class);
        DineInAdd form = Robolectric.buildActivity(DineInAdd.class, add).setup().get();
        MaterialSpinner type = form.findViewById(R.id.diningType);
        // The type spinner fills from a server call, so the test waits for at least one type
        // before picking.
        AppTest.waitFor(() -> type.getListView().getAdapter().getCount() > 0);
        ((EditText) form.findViewById(R.id.tableName)).setText("Terrace table");
        ((EditText) form.findViewById(R.id.chaircount)).setText("2");
        // Picks the first type through the spinner's own list, as a tap would.
        type.getListView().performItemClick(null, 0, 0);
        // chair-level service opens the chair names, one per chair
        ((RadioButton) form.findViewById(R.id.yesradio)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        // The form returns to the list only after saving, so this wait also waits for the save.
        Screens.waitForStart(form, DineInMainActivity.class);

        // No branch is set here, so the table is read back from branch 1.
        JsonObject table = table(1, "Terrace table");
        assertEquals("Y", table.get("ChairLevelSer").getAsString());
        assertEquals(type.getText().toString(), table.get("DineInTypeName").getAsString());
        JsonArray chairs = table.getAsJsonArray("ChairLevelSerDetails");
        // The chair names are generated as the table name, two spaces, "- C" and the chair's
        // number from 1, so the second chair is "Terrace table  - C2".
        assertEquals("Terrace table  - C2", chairs.get(1).getAsJsonObject().get("ChairName").getAsString());

        DineInMainActivity again = Robolectric.buildActivity(DineInMainActivity.class, open).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        // The loop stops at the first row whose table name matches exactly.
        for (int i = 0; row == null && i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if ("Terrace table".contentEquals(((TextView) r.findViewById(R.id.tableName)).getText())) row = r;
        }
        // The row joins the chair names with ", ".
        assertEquals("Terrace table  - C1, Terrace table  - C2", ((TextView) row.findViewById(R.id.chairName)).getText().toString());

        row.findViewById(R.id.active).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deactivating is confirmed in a dialog and saved asynchronously, so the test polls until
        // the stored status is "D".
        AppTest.waitFor(() -> "D".equals(table(1, "Terrace table").get("ActiveStatus").getAsString()));
    }

    @Test
    public void editingAChairLevelTableKeepsItsServiceAndChairs() {
        int branch = onlineInABranchOfItsOwn(1343000);
        // Looks up the stored id of the "Non AC" type so that the seeded table has a real type.
        int nonAc = StubCalls.get("configmaster?TypeName=Dine%20In%20Type&ConfigName=Non%20AC").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        // The chairs are given their own names so that an edit rebuilding them as "name - Cn"
        // would fail the checks below.
        StubCalls.post("diningTable", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"TableName\":\"Window table\",\"ChairCount\":\"2\","
                + "\"DineInType\":" + nonAc + ",\"ChairLevelSer\":\"Y\",\"ChairLevelSerDetails\":[{\"ChairName\":\"Window Left\"},{\"ChairName\":\"Window Right\"}],\"CreatedBy\":1}");

        DineInMainActivity list = Robolectric.buildActivity(DineInMainActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The branch is new, so the seeded table must be the only row.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        DineInAdd form = Robolectric.buildActivity(DineInAdd.class, Screens.waitForStart(list, DineInAdd.class)).setup().get();
        // saved as it is: chair-level service and the chairs untouched
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, DineInMainActivity.class);

        JsonObject table = table(branch, "Window table");
        // Saving unchanged must keep the seeded type id, not replace it with the spinner's first
        // type.
        assertEquals(nonAc, table.get("DineInType").getAsInt());
        assertEquals("Y", table.get("ChairLevelSer").getAsString());
        JsonArray chairs = table.getAsJsonArray("ChairLevelSerDetails");
        assertEquals("Window Left", chairs.get(0).getAsJsonObject().get("ChairName").getAsString());
        assertEquals("Window Right", chairs.get(1).getAsJsonObject().get("ChairName").getAsString());
    }

    @Test
    public void aNewTableIsStoredWithTheTypeItShows() {
        int branch = onlineInABranchOfItsOwn(1344000);
        DineInMainActivity list = Robolectric.buildActivity(DineInMainActivity.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        DineInAdd form = Robolectric.buildActivity(DineInAdd.class, Screens.waitForStart(list, DineInAdd.class)).setup().get();
        MaterialSpinner type = form.findViewById(R.id.diningType);
        AppTest.waitFor(() -> type.getListView().getAdapter().getCount() > 0);
        // a table served as a whole, its type left as the form shows it
        ((EditText) form.findViewById(R.id.tableName)).setText("Bar table");
        ((EditText) form.findViewById(R.id.chaircount)).setText("3");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, DineInMainActivity.class);

        JsonObject table = table(branch, "Bar table");
        // A type id of 0 would mean the type shown by default was never stored with the table.
        assertNotEquals(0, table.get("DineInType").getAsInt());
        // The stored type name must match what the spinner shows.
        assertEquals(type.getText().toString(), table.get("DineInTypeName").getAsString());
    }

    /** Signs in online as the admin and works in a branch of its own each try (from this base); gives the branch. */
    private static int onlineInABranchOfItsOwn(int base) {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // nanoTime % 999 lies between -998 and 998, so branches from bases 1343000 and 1344000
        // never coincide.
        int branch = base + (int) (System.nanoTime() % 999);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return branch;
    }

    public static JsonObject table(int branch, String name) {
        // Fails with an AssertionError instead of returning null when no table has this name in
        // the branch.
        for (JsonElement e : StubCalls.get("diningTable?CompId=1&AppId=1&BranchId=" + branch).getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("TableName").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no table " + name);
    }
}
