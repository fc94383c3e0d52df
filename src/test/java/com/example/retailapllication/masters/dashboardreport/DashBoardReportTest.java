/*
 * Checks the tablet home: a takeaway sale stored on the stub server in a separate branch must show
 * in the summary counters and the graph labels. The menu buttons must open the customer and
 * purchase screens, and purchase entry's toolbar must lead back to the home. Menu buttons are
 * found by their text in the menu layout, and the started screen is read from the last recorded
 * intent. A third test runs in a time zone behind UTC to check that a picked date range shows the
 * days picked, not the day before.
 */
package com.example.retailapllication.masters.dashboardreport;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain;
import com.example.retailapllication.masters.customermaster.CustomerMasterMain;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The tablet home: today's sales summary and graph from the server, and its menu of tablet screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DashBoardReportTest {

    @Test
    public void showsTodaysTakeawaySaleAndOpensScreens() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The branch set just below overrides the one from sign-in, and it must be stored before
        // the home is built so that the summary asks for branch 7.
        AppTest.signIn(context, "Admin");
        // a branch of its own, so the sale stays out of the other tests' reports
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 7).commit();
        // The sale is stored before the home opens, so the first summary call already counts it:
        // one order and 250 of revenue.
        post("booking", "{\"CompId\":1,\"BranchId\":7,\"AppId\":1,\"BookingTypeName\":\"TakeAway\",\"NetAmount\":250,\"CreatedBy\":1}");

        DashBoardReport home = Robolectric.buildActivity(DashBoardReport.class).setup().get();
        TextView orders = home.findViewById(R.id.ovAllOrdsTV);
        // An empty order count means the summary call has not answered yet.
        AppTest.waitFor(() -> orders.getText().length() > 0);
        assertEquals("1", orders.getText().toString());
        assertEquals("250.00", ((TextView) home.findViewById(R.id.revenueTV)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.salesTV)).getText().toString());

        // Clicking the takeaway count is expected to give each label its amount on a second line,
        // for example "Takeaway\n250.00", with dine-in at 0.00 since only a takeaway sale exists.
        home.findViewById(R.id.takeawayCount).performClick();
        assertEquals("Takeaway\n250.00", ((TextView) home.findViewById(R.id.takeawayCount)).getText().toString());
        assertEquals("Overall Revenue\n250.00", ((TextView) home.findViewById(R.id.graphTotalAmt)).getText().toString());
        assertEquals("Dine In\n0.00", ((TextView) home.findViewById(R.id.dineInCount)).getText().toString());

        LinearLayout menu = home.findViewById(R.id.weightSumForDashBoardMenu);
        // Every child of the menu is checked, and any Button whose text is exactly "Customer" is
        // clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View b = menu.getChildAt(i);
            if (b instanceof Button && "Customer".contentEquals(((Button) b).getText())) b.performClick();
        }
        assertEquals(CustomerMasterMain.class.getName(), Screens.started(home));
    }

    @Test
    public void screenOpenedFromTheMenuReturnsHere() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashBoardReport home = Robolectric.buildActivity(DashBoardReport.class).setup().get();
        LinearLayout menu = home.findViewById(R.id.weightSumForDashBoardMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View b = menu.getChildAt(i);
            if (b instanceof Button && "Purchase Entry".contentEquals(((Button) b).getText())) b.performClick();
        }
        // Robolectric records the intent rather than starting the screen, so the purchase screen
        // is built from it by hand.
        Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        Purchaseentrymain entries = Robolectric.buildActivity(Purchaseentrymain.class, opened).setup().get();
        // A click on the toolbar must start the dashboard again.
        entries.findViewById(R.id.toolbar).performClick();
        assertEquals(DashBoardReport.class.getName(), Screens.started(entries));
    }

    @Test
    public void aPickedRangeShowsThePickedDaysInAZoneBehindUtc() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // New York is behind UTC, so 1 March 00:00 UTC is still 28 February there; a screen
        // formatting the picked value in the local zone would show 28/02/2026 - 04/03/2026.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
            DashBoardReport home = Robolectric.buildActivity(DashBoardReport.class).setup().get();
            TextView orders = home.findViewById(R.id.ovAllOrdsTV);
            AppTest.waitFor(() -> orders.getText().length() > 0); // the summary has answered
            home.findViewById(R.id.selectFromandTodate).performClick();
            // the picker gives each picked day as its UTC midnight: 1 and 5 March 2026
            com.example.retailapllication.masters.Offers.OfferTestSupport.pickRange(home, "DATE_PICKER", 1772323200000L, 1772668800000L);
            assertEquals("01/03/2026 - 05/03/2026", ((TextView) home.findViewById(R.id.selectFromandTodate)).getText().toString());
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    private static void post(String path, String json) throws Exception {
        // Posts straight to the stub server over HTTP, outside the app, so the data exists before
        // any screen asks for it.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTest.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Asserting a 200 makes a failed seed fail here rather than as a confusing mismatch in the
        // dashboard later.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
