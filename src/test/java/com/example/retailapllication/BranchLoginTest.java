/*
 * Robolectric tests that sign in as an admin, open LoginActivity with the extras that show the
 * branch dropdown for company 2, pick a branch, then check the stored branch and the screen that
 * starts next. The helper waits until the stubbed branch list holds exactly two entries, so the
 * pick never runs against an empty adapter. One test leaves the settings stub empty and expects
 * the phone sales screen. The other first posts a Dashboard "Y" setting for branch 2 and expects
 * the phone dashboard.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Branch login of an account with two active branches (the seeded second company), opened as MyApplications
 * opens it: the chosen branch is stored, then its preferences pick the phone menu or the sales screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchLoginTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private LoginActivity branchLogin(String branch) {
        AppTest.signIn(context, "Admin");
        Intent intent = new Intent(context, LoginActivity.class).putExtra("appAccess", "Yes").putExtra("ProductAdmin", "Admin")
                .putExtra("showBranchesDropdown", true).putExtra("AppId", 1).putExtra("UserId", 2).putExtra("CompId", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AutoCompleteTextView branches = login.findViewById(R.id.branchSpin);
        // The two seeded branches are South Branch, stored as id 3, and North Branch, stored as id
        // 2, as the assertions below check.
        AppTest.waitFor(() -> branches.getAdapter().getCount() == 2);
        StubCalls.pick(branches, branch);
        return login;
    }

    @Test
    public void branchWithoutPreferencesOpensTheSalesScreen() {
        LoginActivity login = branchLogin("South Branch");
        // The chosen branch's id and name are in the shared preference file when the next screen
        // is checked.
        assertEquals(3, context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).getInt(CommonConstatnts.BranchId_GLOBAL, 0));
        assertEquals("South Branch", context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).getString(CommonConstatnts.BranchName_GLOBAL, ""));
        Screens.waitForStart(login, NewMobileSalesScreenMob.class);
    }

    @Test
    public void branchWithTheDashboardPreferenceOpensThePhoneMenu() {
        // The settings stub is registered before the login opens, so the preference request sent
        // after the pick already finds it; its BranchId 2 matches North Branch, the branch picked
        // below.
        StubCalls.post("settings", "{\"AppId\":1,\"CompId\":2,\"BranchId\":2,\"CreatedBy\":2,"
                + "\"SettingDtlDetails\":[{\"SettingIdName\":\"Dashboard\",\"SettingValue\":\"Y\"}]}");
        LoginActivity login = branchLogin("North Branch");
        assertEquals(2, context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).getInt(CommonConstatnts.BranchId_GLOBAL, 0));
        Screens.waitForStart(login, DashBoardScreenNewMobile.class);
    }
}
