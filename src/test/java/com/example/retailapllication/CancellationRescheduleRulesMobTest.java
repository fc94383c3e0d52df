/*
 * Drives the phone cancellation-rule flow under Robolectric as an admin with the stored branch set
 * to 1207. It opens the rules list, taps its add button and builds the add screen from the intent
 * the list started. It then fills a fixed-charge cancellation rule, submits it and polls the stub
 * server's rule list for that branch until one row appears. Finally it checks the fields the rule
 * was stored with.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpackagerules.CancellationRescheduleRulesAddMOb;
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

/** Job: define a cancellation rule on the phone (menu "Cancel / Reschedule"). */
@RunWith(RobolectricTestRunner.class)
public class CancellationRescheduleRulesMobTest {

    @Test
    public void cancellationRuleWithAFixedChargeIsStored() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch must be written before the list is built, because the rule is read back under
        // BranchId=1207; commit() writes synchronously, so the activity already sees it.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1207).commit();
        CancellationRescheduleRulesMob list = Robolectric.buildActivity(CancellationRescheduleRulesMob.class,
                new Intent(context, CancellationRescheduleRulesMob.class).putExtra("key_name", "Advance Pro")).setup().get();
        list.findViewById(R.id.fab).performClick();
        // The add screen is built from the intent that the fab click recorded on the list, not
        // from a fresh intent.
        CancellationRescheduleRulesAddMOb add = Robolectric.buildActivity(CancellationRescheduleRulesAddMOb.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.cancellation).performClick();
        ((RadioButton) add.findViewById(R.id.fixed)).setChecked(true);
        ((EditText) add.findViewById(R.id.chargesFixed)).setText("40");
        ((EditText) add.findViewById(R.id.applicableHours)).setText("6");
        ((EditText) add.findViewById(R.id.fromDate)).setText("01-02-2026");
        ((EditText) add.findViewById(R.id.toDate)).setText("28-02-2026");
        ((EditText) add.findViewById(R.id.description)).setText("six hours ahead");
        add.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous, so the test polls until exactly one rule is stored; a second
        // stored rule in branch 1207 would keep size() == 1 from ever holding.
        AppTest.waitFor(() -> stored().size() == 1);
        JsonObject rule = stored().get(0).getAsJsonObject();
        assertEquals("C", rule.get("ActivityType").getAsString());
        assertEquals("F", rule.get("ChargeType").getAsString());
        assertEquals(40, rule.get("ChargesFixed").getAsInt());
        assertEquals(6, rule.get("ApplicableBefore").getAsInt());
        // The dd-MM-yyyy To date is expected back as an ISO date-time at midnight.
        assertEquals("2026-02-28T00:00:00", rule.get("EffectiveTill").getAsString());
        // A cancellation rule carries no reschedule count, so the key must be absent altogether,
        // not merely zero.
        assertFalse(rule.has("NoofReschedule"));
    }

    private static JsonArray stored() {
        // Reads the stub server's rules for branch 1207, the branch written to preferences above,
        // and returns the data array.
        return StubCalls.get("CancelReshRules?CompId=1&BranchId=1207&AppId=1").getAsJsonArray("data");
    }
}
