/*
 * Exercises the incentive setup and settlement screens as an admin. openAdd opens the incentive
 * list, taps add and builds the form from the started intent, so each test begins on a blank add
 * form. A fixed rule is stored and then settled for a newly posted employee. A percentage over 100
 * must leave the form without starting another screen. A percentage rule in its own branch must
 * credit its share of a posted booking. A search in an empty branch must leave the list without an
 * adapter.
 */
package com.example.retailapllication.EmployeeSettlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.masters.commisonorincentive.CommissionOrIncentive;
import com.example.retailapllication.masters.commisonorincentive.CommissionOrIncentiveAddOrEdit;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StoredRows;

/** Job: define the employees' incentive (Commission / Incentive) and settle it (phone "Incentive" item). */
@RunWith(RobolectricTestRunner.class)
public class IncentiveTest {
    /**
     * Application context, set fresh before every test; the helpers use it for intents and
     * preferences.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
    }

    /**
     * Builds the list with the key_name extra, clicks addNew and turns the recorded intent into
     * the form activity; a test that changes the branch must do so before calling this.
     */
    private CommissionOrIncentiveAddOrEdit openAdd() {
        CommissionOrIncentive list = Robolectric.buildActivity(CommissionOrIncentive.class,
                new Intent(context, CommissionOrIncentive.class).putExtra("key_name", "Advance Pro")).setup().get();
        list.findViewById(R.id.addNew).performClick();
        return Robolectric.buildActivity(CommissionOrIncentiveAddOrEdit.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void fixedIncentiveIsDefinedForTheCompanyAndEmployeesAreSettled() {
        CommissionOrIncentiveAddOrEdit form = openAdd();
        form.findViewById(R.id.radioFixed).performClick();
        ((EditText) form.findViewById(R.id.minSaleCommission)).setText("0");
        ((EditText) form.findViewById(R.id.percentageInput)).setText("50");
        form.findViewById(R.id.submit).performClick();
        // Waits for the form to start the list again before the stored rules are read.
        Screens.waitForStart(form, CommissionOrIncentive.class);
        JsonObject rule = null;
        // The loop leaves rule as the last stored row, taken to be the one just added; with no
        // rows it stays null and the asserts below throw.
        for (JsonElement e : StubCalls.get("EmployeeIncentive?AppId=1&CompId=1&BranchId=1").getAsJsonArray("data")) {
            rule = e.getAsJsonObject();
        }
        assertEquals("F", rule.get("IncentiveType").getAsString());
        assertEquals(50.0, rule.get("IncentiveAmt").getAsDouble(), 0.001);
        // No period is entered on the form, yet the stored rule is expected to carry 28 days.
        assertEquals(28, rule.get("IncentivePeriodDays").getAsInt());

        // The new employee's UniqueId is matched later against the settlement lines' EmployeeId.
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Gita Employee\"}")
                .get("UniqueId").getAsString();
        EmployeeSettlementMainActivityMobile settle = Robolectric.buildActivity(EmployeeSettlementMainActivityMobile.class,
                new Intent(context, EmployeeSettlementMainActivityMobile.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = settle.findViewById(R.id.recyclerViewEmployees);
        // Polls until the settlement list has loaded at least one employee.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((CheckBox) settle.findViewById(R.id.checkToBeSettled)).setChecked(true);
        settle.findViewById(R.id.btnPay).performClick();
        AppTest.waitFor(() -> "Settlement Successful".equals(ShadowToast.getTextOfLatestToast()));
        // ORing over every stored settlement and its detail lines finds the employee wherever it
        // landed, whatever rows other tests stored.
        boolean settled = false;
        for (JsonObject s : StoredRows.of(AppTest.server(), "IncentiveSettlement")) {
            for (JsonElement d : s.getAsJsonArray("EmployeeDetails")) {
                settled |= empId.equals(d.getAsJsonObject().get("EmployeeId").getAsString());
            }
        }
        assertEquals(true, settled);
    }

    @Test
    public void aPercentageOverHundredIsRefused() {
        CommissionOrIncentiveAddOrEdit form = openAdd();
        form.findViewById(R.id.radioPercentage).performClick();
        ((EditText) form.findViewById(R.id.minSaleCommission)).setText("1000");
        EditText amount = form.findViewById(R.id.percentageInput);
        amount.setText("150");
        form.findViewById(R.id.submit).performClick();
        // No started activity means the submit did not go on to the list with a percentage of 150.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aPercentageRuleCreditsItsShareOfTheSales() {
        // a branch of its own, so its rule and employee are the only ones the screens load
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 2902).commit();
        // The form is opened after the branch change, so the rule is stored under branch 2902.
        CommissionOrIncentiveAddOrEdit form = openAdd();
        form.findViewById(R.id.radioPercentage).performClick();
        ((EditText) form.findViewById(R.id.minSaleCommission)).setText("500");
        ((EditText) form.findViewById(R.id.percentageInput)).setText("4");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, CommissionOrIncentive.class);
        // The booking's CreatedBy equals this employee's UserId, 2902, which is what ties the sale
        // amount to the employee.
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":2902,\"AppId\":1,\"EmpFirstName\":\"Asha Employee\",\"UserId\":2902}");
        // NetAmount 2500 is above the 500 minimum, so the 4 % rule credits 2500 × 0.04 = 100,
        // shown with two decimals as 100.00.
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":2902,\"AppId\":1,\"CreatedBy\":2902,\"NetAmount\":2500}");

        EmployeeSettlementMainActivityMobile settle = Robolectric.buildActivity(EmployeeSettlementMainActivityMobile.class,
                new Intent(context, EmployeeSettlementMainActivityMobile.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = settle.findViewById(R.id.recyclerViewEmployees);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 4 % of 2,500
        assertEquals("100.00", ((TextView) StubCalls.row(list, 0).findViewById(R.id.INCENTIVEAMOUNT)).getText().toString());
    }

    @Test
    public void aSearchOnABranchWithoutIncentivesListsNothing() {
        // a branch of its own with no incentive rule yet: the list answers "No Data Found"
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 2950000 + (int) (System.nanoTime() % 9999)).commit();
        // The branch is 2950000 plus nanoTime modulo 9999, so a rerun lands in a branch with no
        // rules; the remainder lies between -9998 and 9998, keeping the id positive.
        CommissionOrIncentive list = Robolectric.buildActivity(CommissionOrIncentive.class,
                new Intent(context, CommissionOrIncentive.class).putExtra("key_name", "Advance Pro")).setup().get();
        OfferTestSupport.settle();
        ((EditText) list.findViewById(R.id.searchData)).setText("Fix");
        // With no rules in the branch, the search leaves the list with no adapter at all, not an
        // empty one.
        assertNull(((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter());
    }
}
