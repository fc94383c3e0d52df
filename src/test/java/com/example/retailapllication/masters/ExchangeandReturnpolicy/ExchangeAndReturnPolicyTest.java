/*
 * Tests the tablet exchange/return policy screen, reached the way a user reaches it: through the
 * "Exchange / Return Policy" button of the DashBoardReport hub. One test adds a policy, checks the
 * stored windows and limit, then edits it and checks that the same record changed. The other
 * checks that a return with no day window is refused before anything is sent. Each test uses its
 * own branch, so the count of stored policies starts at zero.
 */
package com.example.retailapllication.masters.ExchangeandReturnpolicy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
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

/** Job: define exchange / return policies on the tablet (hub DashBoardReport, "Exchange / Return Policy"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ExchangeAndReturnPolicyTest {

    /**
     * Signs in, stores the branch, builds the hub and clicks every menu button titled "Exchange /
     * Return Policy". The intent the hub starts must target the policy screen, which is then built
     * from that intent. If no button matches, nothing is started and the test fails at the intent
     * check.
     */
    private ExchangeAndReturnPolicy open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // the hub's menu entry of this title starts the screen
        DashBoardReport hub = Robolectric.buildActivity(DashBoardReport.class).setup().get();
        LinearLayout menu = hub.findViewById(R.id.weightSumForDashBoardMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Exchange / Return Policy".contentEquals(((Button) menu.getChildAt(i)).getText())) menu.getChildAt(i).performClick();
        }
        Intent open = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(ExchangeAndReturnPolicy.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ExchangeAndReturnPolicy.class, open).setup().get();
    }

    private static JsonArray stored(int branch) {
        // Reads the branch's active policies (activeStatus A) for app 1 and company 1 from the
        // stub.
        return StubCalls.get("ReturnExchangePolicy?appId=1&compId=1&branchId=" + branch + "&activeStatus=A").getAsJsonArray("data");
    }

    private static void type(ExchangeAndReturnPolicy screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void policyIsAddedThenItsExchangeWindowEdited() {
        ExchangeAndReturnPolicy screen = open(1201);
        screen.findViewById(R.id.ex_addNew).performClick();
        type(screen, R.id.ex_policyname, "Ten day policy");
        ((CheckBox) screen.findViewById(R.id.exchange_checkbox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.return_checkbox)).setChecked(true);
        type(screen, R.id.ex_validDay_exchange, "7");
        type(screen, R.id.validday_return, "10");
        // The stored ExchangeLimitCount comes from timereturn: 2 here.
        type(screen, R.id.timereturn, "2");
        type(screen, R.id.ex_description, "unused goods only");
        screen.findViewById(R.id.ex_Submit).performClick();
        // The save is asynchronous, so the stored count is polled.
        AppTest.waitFor(() -> stored(1201).size() == 1);
        JsonObject policy = stored(1201).get(0).getAsJsonObject();
        assertEquals("Y", policy.get("IsExchangeAllowed").getAsString());
        assertEquals("Y", policy.get("IsReturnAllowed").getAsString());
        // The 7 and 10 typed above come back as the exchange and return window days.
        assertEquals(7, policy.get("ExchangeWindowDays").getAsInt());
        assertEquals(10, policy.get("ReturnWindowDays").getAsInt());
        assertEquals(2, policy.get("ExchangeLimitCount").getAsInt());

        RecyclerView list = screen.findViewById(R.id.ExchangeRecyc);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Ten day policy", ((TextView) StubCalls.row(list, 0).findViewById(R.id.ex_policyname)).getText().toString());
        StubCalls.row(list, 0).findViewById(R.id.ex_edit).performClick();
        // Edit loads the row back into the form, so the exchange window shows 7 again.
        assertEquals("7", ((EditText) screen.findViewById(R.id.ex_validDay_exchange)).getText().toString());
        type(screen, R.id.ex_validDay_exchange, "3");
        screen.findViewById(R.id.ex_Submit).performClick();
        AppTest.waitFor(() -> stored(1201).get(0).getAsJsonObject().get("ExchangeWindowDays").getAsInt() == 3);
        // Editing updates the existing policy instead of adding a second one, and keeps the
        // untouched return window at 10.
        assertEquals(1, stored(1201).size());
        assertEquals(10, stored(1201).get(0).getAsJsonObject().get("ReturnWindowDays").getAsInt());
    }

    @Test
    public void returnNeedsItsDayWindowAndNothingIsSent() {
        ExchangeAndReturnPolicy screen = open(1202);
        screen.findViewById(R.id.ex_addNew).performClick();
        type(screen, R.id.ex_policyname, "No days policy");
        ((CheckBox) screen.findViewById(R.id.return_checkbox)).setChecked(true);
        type(screen, R.id.ex_description, "x");
        screen.findViewById(R.id.ex_Submit).performClick();
        // The return checkbox on its own, with no day count, puts an error on the return-days
        // field.
        assertEquals("Please enter valid days for return", String.valueOf(((EditText) screen.findViewById(R.id.validday_return)).getError()));
        // Nothing reaches the stub for this branch.
        assertEquals(0, stored(1202).size());
    }
}
