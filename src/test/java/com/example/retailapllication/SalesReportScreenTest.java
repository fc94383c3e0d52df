/*
 * Checks the tablet sales dashboard's totals against two bookings posted for branch 8 before it
 * opens, so that only these two are counted. The screen is started with the intent the tablet hub
 * gives for "Sales Dashboard". The test waits until the overall order count reads 2, then reads
 * the revenue and the per-type counts. The Config qualifiers give a 1280×800 landscape screen, so
 * the tablet layout is used.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet sales dashboard (tablet home "Sales Dashboard"): today's totals from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SalesReportScreenTest {

    @Test
    public void showsTodaysOrdersAndRevenue() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a branch of its own, so the sales stay out of the other tests' reports
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 8).commit();
        // Two bookings of different types, with net amounts of 300 and 120.5.
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":8,\"AppId\":1,\"BookingTypeName\":\"TakeAway\",\"NetAmount\":300,\"CreatedBy\":1}");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":8,\"AppId\":1,\"BookingTypeName\":\"Dine In\",\"NetAmount\":120.5,\"CreatedBy\":1}");

        SalesReportScreen report = Robolectric.buildActivity(SalesReportScreen.class,
                MastersTestSupport.fromHub("Sales Dashboard", SalesReportScreen.class)).setup().get();
        TextView orders = report.findViewById(R.id.ovAllOrdsTV);
        // The totals arrive asynchronously, so the test waits on the order count; the other fields
        // are then read without waiting.
        AppTest.waitFor(() -> "2".contentEquals(orders.getText()));
        // Revenue is 300 + 120.5 = 420.5, shown with two decimals as "420.50".
        assertEquals("420.50", ((TextView) report.findViewById(R.id.revenueTV)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.salesTV)).getText().toString());
        // Each booking type counts once, so both per-type fields read 1.
        assertEquals("1", ((TextView) report.findViewById(R.id.dineINTV)).getText().toString());
        TextView dineIn = report.findViewById(R.id.dineInCount);
        dineIn.performClick();
        // After the click, the first line of dineInCount's text is the label "Dine In".
        assertEquals("Dine In", dineIn.getText().toString().split("\n")[0].trim());
    }
}
