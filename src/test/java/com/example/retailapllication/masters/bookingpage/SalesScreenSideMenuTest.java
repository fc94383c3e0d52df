/*
 * Drives the tablet sales screen's side menu as a signed-in employee and follows the two menu
 * entries it checks. A held booking for branch 7601 is posted before any screen is built, so the
 * phone home that the menu opens has a draft to list. The test opens that home and reopens the
 * draft, then checks that Back leads to the tablet screen. Last, it checks where Reprint goes and
 * what extra it sends. The same sales screen serves both menu taps, so each getNextStartedActivity
 * call reads the intent started by the tap just before it.
 */
package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.sales_screen_mobile.HeldBillsKt;

import com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMasterMobScreen;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales screen's side menu (salesSideMenuAdapter) on the tablet employee start: the phone home (whose drafts and Back return here) and reprint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SalesScreenSideMenuTest {
    @Test
    public void sideMenuOpensThePhoneHomeAndReprint() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // a held bill of the branch (7601), listed in the phone home's drafts
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 7601).commit();
        // OrderStatus "H" and BranchId 7601 match the branch stored just above. The booking is
        // posted before the home is built, so its drafts list can show it.
        post("booking", "{\"CompId\":1,\"BranchId\":7601,\"AppId\":1,\"ActiveStatus\":\"A\",\"OrderStatus\":\"H\",\"PaymentStatus\":\"P\",\"ExtraChargeDetails\":[],"
                + "\"OrderDtlDetails\":[{\"ProdId\":97601,\"ProdName\":\"Tea 7601\",\"Size\":1,\"OrderQty\":1,\"OrderRate\":20}]}");
        // setup() takes the activity through create, start and resume, so the side menu is ready
        // to be tapped.
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        SalesScreenProductEntryTest.menu(screen, "Dashboard");
        // This takes the Dashboard intent off the shadow's queue, so the later Reprint check reads
        // only its own intent.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardScreenMobile.class.getName(), home.getComponent().getClassName());
        // the home's drafts and its Back return to this tablet screen
        DashboardScreenMobile dashboard = Robolectric.buildActivity(DashboardScreenMobile.class, home).setup().get();
        RecyclerView drafts = dashboard.findViewById(R.id.draftsRecycler);
        // The drafts adapter appears only after loading. Row 0 is read only once the adapter
        // exists.
        AppTest.waitFor(() -> drafts.getAdapter() != null);
        // Row 0 is the held bill posted above. Tapping its hold layout reopens it.
        StubCalls.row(drafts, 0).findViewById(R.id.linierlayhold).performClick();
        // The reopened bill travels to MainBookingPageNew under HeldBillsKt.HELD_BILL.
        assertTrue(Screens.waitForStart(dashboard, MainBookingPageNew.class).hasExtra(HeldBillsKt.HELD_BILL));
        dashboard.onBackPressed();
        // Back from the home starts MainBookingPageNew and not another phone screen.
        assertEquals(MainBookingPageNew.class.getName(), Screens.started(dashboard));
        SalesScreenProductEntryTest.menu(screen, "Reprint");
        Intent reprint = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReprintReasonMasterMobScreen.class.getName(), reprint.getComponent().getClassName());
        // The Reprint intent carries key_name "Mobile Pro" as well as its target class.
        assertEquals("Mobile Pro", reprint.getStringExtra("key_name"));
    }
}
