/*
 * Robolectric tests, on a tablet-sized screen, of the shift list and its add and edit page, run
 * against the stub server. addPage signs in on a branch, opens the list, presses its add button
 * and builds the page that this starts. time drives each time field's clock dialog. After a submit
 * the page starts the list again, and the tests build that list from the started intent, open a
 * row's edit and save again. stored reads the branch's shifts from the stub.
 */
package com.example.retailapllication.masters.shiftmaster;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job: define work shifts on the tablet (hub "Shift"): times picked in 12-hour form are stored in 24-hour form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ShiftMasterMainActTest {

    @Test
    public void shiftIsAddedInTwentyFourHourTimeThenRenamed() {
        // Branch 801 matches the default of stored() below.
        ShiftMasterPost add = addPage(801);
        ((EditText) add.findViewById(R.id.shiftname)).setText("Evening shift");
        // Each time is picked in 24-hour numbers through the dialog; 14:00 must be stored as
        // "14:00:00".
        time(add, R.id.startTime, 14, 0);
        time(add, R.id.endTime, 22, 30);
        time(add, R.id.breakStartTime, 18, 0);
        time(add, R.id.breakEndTime, 18, 30);
        ((EditText) add.findViewById(R.id.gracePeriod)).setText("10");
        add.findViewById(R.id.submit).performClick();
        // The submit posts in the background, so the test waits until the branch holds exactly one
        // shift.
        AppTest.waitFor(() -> stored().size() == 1);
        JsonObject shift = stored().get(0).getAsJsonObject();
        assertEquals("14:00:00", shift.get("StartTime").getAsString());
        assertEquals("22:30:00", shift.get("EndTime").getAsString());
        assertEquals("18:30:00", shift.get("BreakEndTime").getAsString());

        // The list activity is rebuilt from the intent that the add page started after its submit.
        ShiftMasterMainAct again = Robolectric.buildActivity(ShiftMasterMainAct.class, Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("Evening shift", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.shiftname)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        ShiftMasterPost edit = Robolectric.buildActivity(ShiftMasterPost.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        // The edit page shows the stored 14:00:00 in 12-hour form, as "2:00 PM".
        assertEquals("2:00 PM", ((EditText) edit.findViewById(R.id.startTime)).getText().toString());
        ((EditText) edit.findViewById(R.id.shiftname)).setText("Late shift");
        edit.findViewById(R.id.submit).performClick();
        // The rename has been saved once the stored ShiftName changes.
        AppTest.waitFor(() -> "Late shift".equals(stored().get(0).getAsJsonObject().get("ShiftName").getAsString()));
        // The edit must update the existing shift rather than add a second one.
        assertEquals(1, stored().size());
        // Times that were not touched during the edit keep their stored values.
        assertEquals("22:30:00", stored().get(0).getAsJsonObject().get("EndTime").getAsString());
    }

    /** A shift saved without break times (submit asks only for name, start and end) is stored, and opens for edit and saves again. */
    @Test
    public void shiftWithoutBreakTimesIsStoredAndEdited() {
        // A branch id from AppTest.fresh keeps this shift the only one that stored(branch)
        // returns.
        int branch = AppTest.fresh(1405000);
        ShiftMasterPost add = addPage(branch);
        ((EditText) add.findViewById(R.id.shiftname)).setText("Morning shift");
        time(add, R.id.startTime, 9, 0);
        time(add, R.id.endTime, 17, 0);
        ((EditText) add.findViewById(R.id.gracePeriod)).setText("5");
        add.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> stored(branch).size() == 1);
        // With no break picked, BreakStartTime is stored as an empty string.
        assertEquals("", stored(branch).get(0).getAsJsonObject().get("BreakStartTime").getAsString());

        ShiftMasterMainAct again = Robolectric.buildActivity(ShiftMasterMainAct.class, Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        ShiftMasterPost edit = Robolectric.buildActivity(ShiftMasterPost.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.shiftname)).setText("Day shift");
        edit.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> "Day shift".equals(stored(branch).get(0).getAsJsonObject().get("ShiftName").getAsString()));
        // Saving the edit again keeps the end time 17:00 as "17:00:00".
        assertEquals("17:00:00", stored(branch).get(0).getAsJsonObject().get("EndTime").getAsString());
    }

    /** An end time picked before the start time (both in the afternoon) is refused: the field is left empty. */
    @Test
    public void endTimeBeforeStartIsCleared() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The page is opened directly, without a branch or list extras, since only the time fields
        // are checked.
        ShiftMasterPost add = Robolectric.buildActivity(ShiftMasterPost.class, new Intent(context, ShiftMasterPost.class)).setup().get();
        // 15:00 then 14:00 are both afternoon times, with the end picked an hour before the start.
        time(add, R.id.startTime, 15, 0);
        time(add, R.id.endTime, 14, 0);
        assertEquals("", ((EditText) add.findViewById(R.id.endTime)).getText().toString());
    }

    /** Signs the admin in on the branch and opens the add page from the shift list's add button. */
    private static ShiftMasterPost addPage(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The list is opened with the extras shown, and its fab starts the add page, which is
        // built from the list's next started intent.
        ShiftMasterMainAct list = Robolectric.buildActivity(ShiftMasterMainAct.class, new Intent(context, ShiftMasterMainAct.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        return Robolectric.buildActivity(ShiftMasterPost.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Picks a time in the field's clock dialog. */
    private static void time(ShiftMasterPost screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's set callback, so the field's text is filled
        // before the caller reads it or opens the next picker.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shifts of branch 801, the branch that the first test adds to.
     */
    private static JsonArray stored() {
        return stored(801);
    }

    private static JsonArray stored(int branch) {
        // Returns the stub's "data" array of shifts for AppId 1, CompId 1 and this branch.
        return StubCalls.get("shift?AppId=1&CompId=1&BranchId=" + branch).getAsJsonArray("data");
    }
}
