/*
 * Builds DineInBookingPage in a landscape tablet configuration, using the intent the tablet home
 * sends for "Dine-In Booking", after MastersTestSupport.adminOnline() has prepared an admin
 * session. The test passes if the page is not finishing once it has been created, started and
 * resumed.
 */
package com.example.retailapllication.dinein;

import static org.junit.Assert.assertEquals;

import com.example.retailapllication.masters.MastersTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dine-in booking page (tablet home "Dine-In Booking"): the first commit gives it only its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DineInBookingPageTest {

    @Test
    public void opensFromTheTabletHome() {
        MastersTestSupport.adminOnline();
        DineInBookingPage page = Robolectric.buildActivity(DineInBookingPage.class,
                MastersTestSupport.fromHub("Dine-In Booking", DineInBookingPage.class)).setup().get();
        assertEquals(false, page.isFinishing());
    }
}
