/*
 * Opens the phone offers hub as Admin and checks its navigation. The tile at position 1 is
 * labelled Sales Wise Offer, and clicking its card starts SalesWiseOffersMobileActivity. The close
 * button starts the phone dashboard. After each click, Screens.started is compared with the
 * expected class name.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.masters.saleswiseoffers.SalesWiseOffersMobileActivity;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone offers hub: one tile per offer type; Close goes back to the phone home. */
@RunWith(RobolectricTestRunner.class)
public class OfferMainActivityMobScreenTest {

    @Test
    public void tileOpensItsOfferScreenAndCloseGoesHome() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        OfferMainActivityMobScreen hub = Robolectric.buildActivity(OfferMainActivityMobScreen.class).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.featuresRecyclerView);
        // The test expects Sales Wise Offer at position 1, so reordering the tiles breaks it.
        android.view.View tile = StubCalls.row(tiles, 1);
        assertEquals("Sales Wise Offer", ((TextView) tile.findViewById(R.id.utilitiesName)).getText().toString());
        tile.findViewById(R.id.cardViewContainer).performClick();
        assertEquals(SalesWiseOffersMobileActivity.class.getName(), Screens.started(hub));

        // The same hub is reused after the tile click, so this check relies on Screens.started
        // giving the start that followed the close click.
        hub.findViewById(R.id.closeBT).performClick();
        assertEquals(DashboardScreenMobile.class.getName(), Screens.started(hub));
    }
}
