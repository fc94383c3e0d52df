/*
 * Works the cancellation and reschedule rule screens on a tablet configuration. openList signs the
 * admin in at a branch and opens the rules list; openAdd goes on to the add page through the
 * list's floating button. Each test reads what was saved from the server's CancelReshRules listing
 * for its own branch, fixed or from AppTest.fresh, so each listing is expected to hold only that
 * test's rules. Screens are chained by building the next activity from the intent the previous one
 * started: this is how the add page returns to the list and how the list opens an edit.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: define cancellation / reschedule rules on the tablet (hub "Cancel / Reschedule Rules"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CancellationRescheduleRulesTest {

    private CancellationRescheduleRulesAdd openAdd(int branch) {
        CancellationRescheduleRules list = openList(branch);
        // Under Robolectric the click only records the started intent; building from that intent
        // gives the add page whatever extras the list put on it.
        list.findViewById(R.id.fab).performClick();
        return Robolectric.buildActivity(CancellationRescheduleRulesAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Signs the admin in on the branch and opens the rules list as the tablet home does. */
    private static CancellationRescheduleRules openList(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit() writes synchronously, so the branch is stored before the list reads it during
        // setup.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return Robolectric.buildActivity(CancellationRescheduleRules.class,
                new Intent(context, CancellationRescheduleRules.class).putExtra("ProductAdmin", "Admin")
                        .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
    }

    /**
     * Sets the text directly, without focus or key events, so only the field's value reaches the
     * screen's submit.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static JsonArray stored(int branch) {
        // Reads the stored rules straight from the server for CompId 1, AppId 1 and the given
        // branch; every test asserts against this listing.
        return StubCalls.get("CancelReshRules?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data");
    }

    @Test
    public void rescheduleRuleIsAddedThenItsChargeEdited() {
        CancellationRescheduleRulesAdd add = openAdd(1205);
        ((RadioButton) add.findViewById(R.id.re_Scheduling)).setChecked(true);
        ((RadioButton) add.findViewById(R.id.percentage)).setChecked(true);
        type(add, R.id.chargesFixed, "10");
        type(add, R.id.applicableHours, "24");
        type(add, R.id.fromDate, "01-01-2026");
        type(add, R.id.toDate, "31-12-2026");
        type(add, R.id.description, "a day ahead");
        type(add, R.id.maxNoOfRescheduling, "2");
        // The save is asynchronous, so the test polls the listing until exactly one rule is there.
        add.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> stored(1205).size() == 1);
        JsonObject rule = stored(1205).get(0).getAsJsonObject();
        // The radio choices are stored as single letters, Rescheduling as "R" and percentage as
        // "P"; the count goes into NoofReschedule, and the day-month-year from date is stored as
        // ISO year-month-day with a midnight time.
        assertEquals("R", rule.get("ActivityType").getAsString());
        assertEquals("P", rule.get("ChargeType").getAsString());
        assertEquals(10, rule.get("ChargesFixed").getAsInt());
        assertEquals(2, rule.get("NoofReschedule").getAsInt());
        assertEquals("2026-01-01T00:00:00", rule.get("EffectiveFrom").getAsString());

        // the add page opens the list again, where the rule's edit sends the changed charge back
        CancellationRescheduleRules list = Robolectric.buildActivity(CancellationRescheduleRules.class,
                Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously; waiting for one row avoids reading an empty adapter.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list shows the stored "R" as the word Rescheduling.
        assertEquals("Rescheduling", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.activityType)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        CancellationRescheduleRulesAdd edit = Robolectric.buildActivity(CancellationRescheduleRulesAdd.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit page is filled from the stored rule, with the from date converted back to
        // day-month-year.
        assertEquals("24", ((EditText) edit.findViewById(R.id.applicableHours)).getText().toString());
        assertEquals("01-01-2026", ((EditText) edit.findViewById(R.id.fromDate)).getText().toString());
        type(edit, R.id.chargesFixed, "15");
        type(edit, R.id.maxNoOfRescheduling, "3");
        edit.findViewById(R.id.btn_submit).performClick();
        // Waiting for the new charge and then finding only one stored rule shows that the edit
        // updates the rule in place instead of adding a second one.
        AppTest.waitFor(() -> stored(1205).get(0).getAsJsonObject().get("ChargesFixed").getAsInt() == 15);
        assertEquals(1, stored(1205).size());
    }

    @Test
    public void rescheduleNeedsItsMaximumCount() {
        CancellationRescheduleRulesAdd add = openAdd(1206);
        ((RadioButton) add.findViewById(R.id.re_Scheduling)).setChecked(true);
        type(add, R.id.chargesFixed, "50");
        type(add, R.id.applicableHours, "4");
        type(add, R.id.fromDate, "01-01-2026");
        type(add, R.id.toDate, "31-12-2026");
        type(add, R.id.description, "late");
        add.findViewById(R.id.btn_submit).performClick();
        // Validation stops the submit before any save: the toast names the missing field and
        // nothing is stored for the branch.
        assertEquals("Please Enter Max No. of Rescheduling", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(1206).size());
    }

    @Test
    public void rescheduleRuleEditedKeepsItsCount() {
        // The branch comes from AppTest.fresh(1403000) instead of a fixed number, and the list
        // below is expected to show only the rule posted here.
        int branch = AppTest.fresh(1403000);
        // The rule is posted directly to the server with fixed charge type "F" and NoofReschedule
        // 2, so the edit page starts from a stored rule that was not made through the UI.
        StubCalls.post("CancelReshRules", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"CreatedBy\":1,\"ActivityType\":\"R\","
                + "\"ChargeType\":\"F\",\"ChargesFixed\":20,\"ApplicableBefore\":12,\"EffectiveFrom\":\"2026-01-01T00:00:00\","
                + "\"EffectiveTill\":\"2026-12-31T00:00:00\",\"Description\":\"twice\",\"NoofReschedule\":2}");
        CancellationRescheduleRules list = openList(branch);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        CancellationRescheduleRulesAdd edit = Robolectric.buildActivity(CancellationRescheduleRulesAdd.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();

        // The edit page must show the stored count; an empty field would fail the same max-count
        // check that rescheduleNeedsItsMaximumCount sees on submit.
        assertEquals("2", ((EditText) edit.findViewById(R.id.maxNoOfRescheduling)).getText().toString());
        type(edit, R.id.chargesFixed, "25");
        edit.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> stored(branch).get(0).getAsJsonObject().get("ChargesFixed").getAsInt() == 25);
        // Only the charge was changed, so the count sent back must still be 2.
        assertEquals(2, stored(branch).get(0).getAsJsonObject().get("NoofReschedule").getAsInt());
    }
}
