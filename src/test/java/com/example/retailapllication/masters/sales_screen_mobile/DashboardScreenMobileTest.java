/*
 * Drives the phone dashboard. A tile click must start its screen, and Back must start the phone
 * sales screen. A screen opened from a tile must return to the dashboard from its back button. The
 * banner ViewPager2 must repeat its three images when turned either way. Tiles and banner pages
 * exist as view holders only after layout, so the tests measure and lay them out at fixed sizes
 * before looking up a position. Each check compares Screens.started for an activity with the
 * expected class name, or with null when a click should open nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen;
import com.example.retailapllication.masters.sales_screen_mobile.tax.TaxPage;
import com.example.retailapllication.testutil.AppTest;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old phone home: a tile for each phone screen that returns to it, a looping banner; Back goes to the sales screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreenMobileTest {

    @Test
    public void tileOpensItsScreenAndBackGoesToSales() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.utilitiesRecyclerview);
        // A manual measure and layout at 720 by 4000 makes the RecyclerView bind its rows; until
        // then findViewHolderForAdapterPosition finds no holder. The tall height gives every tile
        // room to be bound.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 720, 4000);
        // Position 0 must be the Offers tile; its label is checked before it is clicked.
        View offers = tiles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Offers", ((TextView) offers.findViewById(R.id.utilitiesName)).getText().toString());
        offers.performClick();
        assertEquals(OfferMainActivityMobScreen.class.getName(), Screens.started(home));

        home.onBackPressed();
        assertEquals(SalesScreenMobile.class.getName(), Screens.started(home));
    }

    @Test
    public void screenOpenedFromATileReturnsHere() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        // Calls the tile handler directly with the tile's label instead of clicking. The Tax
        // screen is then built from the exact intent the dashboard started, so whatever extras
        // that intent carries reach TaxPage.
        home.OnUtilitiesClick("Tax");
        Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        TaxPage tax = Robolectric.buildActivity(TaxPage.class, opened).setup().get();
        tax.findViewById(R.id.back_button).performClick();
        assertEquals(DashboardScreenMobile.class.getName(), Screens.started(tax));
    }

    /** The banner turned to the page at this position, laid out; its image. */
    private static View page(ViewPager2 banner, int position) {
        // Setting the page without smooth scrolling makes it current at once. The ViewPager2's
        // first child is its inner RecyclerView, which holds a view holder for the position only
        // after the layout that follows.
        banner.setCurrentItem(position, false);
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 240);
        return ((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    @Test
    public void bannerLoopsAndItsReferImageOpensReferAndEarn() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        ViewPager2 banner = home.findViewById(R.id.imageSlider);
        int first = banner.getCurrentItem();
        // The banner must start on the first of its three images: with a start of 3, pages 3, 4
        // and 5 show images one to three.
        assertEquals(0, first % 3);
        page(banner, first).performClick();
        // The first image opens nothing.
        assertEquals(null, Screens.started(home));
        // the second image (the referral one) comes again three pages on, and before the first
        page(banner, first + 4).performClick();
        assertEquals(ReferAndEarnActivity.class.getName(), Screens.started(home));
        page(banner, first - 2).performClick();
        assertEquals(ReferAndEarnActivity.class.getName(), Screens.started(home));
    }
}
