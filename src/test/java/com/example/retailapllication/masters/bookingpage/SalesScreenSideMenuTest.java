package com.example.retailapllication.masters.bookingpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMasterMobScreen;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales screen's side menu (salesSideMenuAdapter) on the tablet employee start: the phone home and reprint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SalesScreenSideMenuTest {
    @Test
    public void sideMenuOpensThePhoneHomeAndReprint() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        SalesScreenProductEntryTest.menu(screen, "Dashboard");
        assertEquals(DashboardScreenMobile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SalesScreenProductEntryTest.menu(screen, "Reprint");
        Intent reprint = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReprintReasonMasterMobScreen.class.getName(), reprint.getComponent().getClassName());
        assertEquals("Mobile Pro", reprint.getStringExtra("key_name"));
    }
}
