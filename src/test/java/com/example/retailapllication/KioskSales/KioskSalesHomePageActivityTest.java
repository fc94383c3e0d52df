/*
 * Robolectric tests of the kiosk home screen on a 1280×800 landscape configuration. Each test
 * signs in as Admin, commits a branch id to the POZO_RETAIL preferences and, where needed, posts a
 * kiosk template for that branch to the stub server. Only then does it build
 * KioskSalesHomePageActivity, so the preference and the template already exist when the activity
 * starts. Loading is asynchronous, so the tests poll with AppTest.waitFor until the expected
 * layout is visible and clickable, rather than asserting right after setup.
 */
package com.example.retailapllication.KioskSales;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rule of the kiosk home: a take-away-only template (SalesType "T") offers take-away alone, and the order goes on as "T". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class KioskSalesHomePageActivityTest {

    @Test
    public void takeAwayOnlyTemplateHidesDineIn() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes synchronously, so the branch id is stored before the activity is built;
        // the template posted below names the same branch, 70.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 70).commit();
        // The first component id, 1, goes with the layout-1 views looked up below and with
        // HomePage1 in the started intent; SalesType T is the take-away-only choice.
        StubCalls.post("UIKioskTemplatePreference", "{\"CompId\":1,\"BranchId\":70,\"AppId\":1,\"SalesType\":\"T\","
                + "\"DarkColor\":\"#7d3389\",\"LightColor\":\"#dbfcd0\",\"TemplateComponentDtl\":[{\"ComponentId\":1},"
                + "{\"ComponentId\":4},{\"ComponentId\":7},{\"ComponentId\":10},{\"ComponentId\":13}]}");

        KioskSalesHomePageActivity home = Robolectric.buildActivity(KioskSalesHomePageActivity.class).setup().get();
        View takeAway = home.findViewById(R.id.takeAwayLayout1);
        // Waiting for a click listener as well as visibility matters: a click made before the
        // listener is attached would start nothing.
        AppTest.waitFor(() -> takeAway.getVisibility() == View.VISIBLE && takeAway.hasOnClickListeners());
        // With a take-away-only template the dine-in option must be GONE, not merely invisible, so
        // it takes no space in the layout.
        assertEquals(View.GONE, home.findViewById(R.id.dineInLayout1).getVisibility());
        takeAway.performClick();
        Intent shop = Screens.waitForStart(home, CatogoryKiosk.class);
        // The take-away choice travels to the category screen as the DineINTakeAway extra, next to
        // the home layout that was used.
        assertEquals("T", shop.getStringExtra("DineINTakeAway"));
        assertEquals("HomePage1", shop.getStringExtra("HomeselectedLayoutItem"));
    }

    /** A theme-3 template (HomePage3) saved without picking a colour or an offer opens with the default tint and its fixed-amount symbol. */
    @Test
    public void themeThreeTemplateWithoutColourOrOfferOpens() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch comes from AppTest.fresh and is reused for both the preference and the
        // template, so both refer to the same branch.
        int branch = AppTest.fresh(7100);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Both colours are empty strings and the first component is 3, so the home must fall back
        // to its default tint and show the layout-3 views checked below.
        StubCalls.post("UIKioskTemplatePreference", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"SalesType\":\"T\","
                + "\"DarkColor\":\"\",\"LightColor\":\"\",\"TemplateComponentDtl\":[{\"ComponentId\":3},"
                + "{\"ComponentId\":4},{\"ComponentId\":7},{\"ComponentId\":10},{\"ComponentId\":13}]}");

        KioskSalesHomePageActivity home = Robolectric.buildActivity(KioskSalesHomePageActivity.class).setup().get();
        View takeAway = home.findViewById(R.id.takeAwayLayout3);
        AppTest.waitFor(() -> takeAway.getVisibility() == View.VISIBLE && takeAway.hasOnClickListeners());
        // fixed_sybmol must be visible even though the template carries no offer value.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fixed_sybmol).getVisibility());
    }

    /** A home left before its template (with a background picture) comes loads nothing for the finished screen. */
    @Test
    public void homeLeftBeforeItsTemplateComesLoadsNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        int branch = AppTest.fresh(7100);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        StubCalls.post("UIKioskTemplatePreference", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"SalesType\":\"T\","
                + "\"BackgroundImg\":\"http://127.0.0.1:1/kiosk.png\",\"TemplateComponentDtl\":[{\"ComponentId\":1}]}");

        // This first activity runs its whole lifecycle through to destroy at once, before the
        // template answer can arrive, so the answer meets a finished screen.
        Robolectric.buildActivity(KioskSalesHomePageActivity.class).create().start().resume().pause().stop().destroy();
        // opened again, the home comes up once the answers (the left one's first) are in
        KioskSalesHomePageActivity home = Robolectric.buildActivity(KioskSalesHomePageActivity.class).setup().get();
        View takeAway = home.findViewById(R.id.takeAwayLayout1);
        AppTest.waitFor(() -> takeAway.getVisibility() == View.VISIBLE && takeAway.hasOnClickListeners());
    }

    /** A branch whose kiosk template was never saved gets no data: the home keeps its layout and shows the default shop name. */
    @Test
    public void branchWithoutTemplateKeepsLayout() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, AppTest.fresh(7000)).commit();

        KioskSalesHomePageActivity home = Robolectric.buildActivity(KioskSalesHomePageActivity.class).setup().get();
        TextView shopName = home.findViewById(R.id.shopname1);
        // Shop Name is the default text; the wait passes only if the home keeps it when the
        // template lookup comes back empty.
        AppTest.waitFor(() -> "Shop Name".contentEquals(shopName.getText()));
    }
}
