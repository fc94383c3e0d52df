/*
 * Covers the switch-branch control on the phone dashboard. For a company with two branches, the
 * tap returns to LoginActivity with the branch dropdown requested, and picking the other branch
 * stores its id and leads to the phone sales screen. For a single-branch company the tap starts
 * nothing. menuOf signs in, overwrites the company, user and branch ids in POZO_RETAIL in one
 * commit, and only then builds the dashboard, so the screen loads that company.
 */
package com.example.retailapllication.newscreens_mobile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.LoginActivity;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switch branch from the phone menu: back to the branch login (only with several branches), pick another branch. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBranchTest {
    /**
     * Application context used by menuOf and by the preference reads. JUnit creates a new instance
     * for each test, so this field is set again for every test.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    private DashBoardScreenNewMobile menuOf(int compId, int userId, int branchId) {
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.CompId_GLOBAL, compId).putInt(CommonConstatnts.USER_ID_GLOBAl, userId)
                .putInt(CommonConstatnts.BranchId_GLOBAL, branchId).commit();
        return Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
    }

    @Test
    public void twoBranchAccountSwitchesToTheOtherBranch() {
        DashBoardScreenNewMobile menu = menuOf(2, 2, 2);
        TextView shown = menu.findViewById(R.id.companyName);
        // Waiting until the company name shows "North Branch" ensures the lookup for branch 2 has
        // finished before the switch is tapped.
        AppTest.waitFor(() -> "North Branch".contentEquals(shown.getText()));
        while (shadowOf(menu).getNextStartedActivity() != null) continue; // the permission requests of onCreate
        // The intent back to login must carry showBranchesDropdown set to true and the company id
        // 2, so that the login screen can list that company's branches.
        menu.findViewById(R.id.dashboardBackToLogin).performClick();
        Intent back = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("showBranchesDropdown", false));
        assertEquals(2, back.getIntExtra("CompId", 0));

        // The login activity is built from that same intent so it receives the extras. Its
        // dropdown must hold exactly two branches before one is picked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        AutoCompleteTextView branches = login.findViewById(R.id.branchSpin);
        AppTest.waitFor(() -> branches.getAdapter().getCount() == 2);
        // Picking "South Branch" must save 3 as the global branch id and then start the phone
        // sales screen.
        StubCalls.pick(branches, "South Branch");
        assertEquals(3, context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
                .getInt(CommonConstatnts.BranchId_GLOBAL, 0));
        Screens.waitForStart(login, NewMobileSalesScreenMob.class);
    }

    @Test
    public void singleBranchAccountHasNoSwitch() {
        DashBoardScreenNewMobile menu = menuOf(1, 1, 1);
        // For company 1 the branch control is GONE, and tapping back-to-login must start no
        // activity.
        AppTest.waitFor(() -> menu.findViewById(R.id.branchSpinShow).getVisibility() == View.GONE);
        while (shadowOf(menu).getNextStartedActivity() != null) continue;
        menu.findViewById(R.id.dashboardBackToLogin).performClick();
        assertEquals(null, Screens.started(menu));
    }
}
