/*
 * Checks the phone dashboard's store-to-kitchen menu. After an admin sign-in, the dashboard tile
 * starts the menu screen, which is then built from that intent so its feature tiles can be
 * clicked. One tile must start nothing, while the custom product tile must start the mobile custom
 * product list.
 */
package com.example.retailapllication.masters.storetokitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.masters.Store.Mobilecustomproductmain;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: open the store-to-kitchen menu from the phone dashboard; its "Custom Product" tile opens the custom product list. */
@RunWith(RobolectricTestRunner.class)
public class STKStaticActivityMobScreenTest {

    @Test
    public void customProductTileOpensTheListAndTheOtherTilesDoNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        // The tile is looked up in the utilities recycler by its visible label, so a changed label
        // breaks this lookup.
        MastersTestSupport.tile(home.findViewById(R.id.utilitiesRecyclerview), "Store To Kitchen").performClick();
        Intent open = Screens.waitForStart(home, STKStaticActivityMobScreen.class);

        STKStaticActivityMobScreen menu = Robolectric.buildActivity(STKStaticActivityMobScreen.class, open).setup().get();
        RecyclerView features = menu.findViewById(R.id.featuresRecyclerView);
        // The click goes to the card container inside the tile rather than to the tile itself.
        MastersTestSupport.tile(features, "Material Issue to Production").findViewById(R.id.cardViewContainer).performClick();
        // A null result means this tile started no screen at all.
        assertNull(Screens.started(menu));
        MastersTestSupport.tile(features, "Custom Product").findViewById(R.id.cardViewContainer).performClick();
        // The started screen is compared by fully qualified class name.
        assertEquals(Mobilecustomproductmain.class.getName(), Screens.started(menu));
    }
}
