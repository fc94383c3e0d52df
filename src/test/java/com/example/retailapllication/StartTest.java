/*
 * Checks where SplashScreenActivity leads for each mix of first launch, sign-in role, screen size
 * and kiosk flag, and how the onboarding screens hand over to TokenActivity. Each test builds
 * activities with Robolectric and compares class names of the next screen started, as
 * Screens.started reports them. State goes in before the splash is built, through shared
 * preferences (isFirstTimeSplash in "AppPrefs", isKioskLoggedIn in "MyAppPrefs") and
 * AppTest.signIn. That setup must therefore come before launch().
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.KioskSales.KioskSalesHomePageActivity;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.sales_screen_mobile.ReferAndEarnSplashScreen;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SplashScreenNew;
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The start: which screen SplashScreenActivity opens, and the onboarding pager (and the second intro after its swipe) that leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Robolectric qualifiers for a 1280x800 dp landscape screen; tests annotated with them get the
     * tablet destinations.
     */
    private static final String TABLET = "w1280dp-h800dp-land";
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Each call builds a fresh splash, so two calls in one test see whatever preferences the first
     * one left behind.
     */
    private String launch() {
        return Screens.started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }

    /**
     * Writes the same flag a first launch leaves behind, so the splash skips onboarding; commit()
     * makes it take effect before the next build.
     */
    private void launchedBefore() {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstTimeSplash", false).commit();
    }

    @Test
    public void firstLaunchShowsOnboardingOnce() {
        // The first launch goes to SplashScreenNew, and the second goes straight to TokenActivity.
        // This shows the first launch recorded that onboarding was shown.
        assertEquals(SplashScreenNew.class.getName(), launch());
        assertEquals(TokenActivity.class.getName(), launch());
    }

    @Test
    public void withoutTokenSignInComes() {
        launchedBefore();
        assertEquals(TokenActivity.class.getName(), launch());
    }

    @Test
    public void adminOnPhoneGetsMyApps() {
        launchedBefore();
        AppTest.signIn(context, "Admin");
        // Role and screen size together choose the home: Admin gets MyApplicationMobScreen on a
        // phone and MyApplications under the tablet qualifiers.
        assertEquals(MyApplicationMobScreen.class.getName(), launch());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void adminOnTabletGetsMyApps() {
        launchedBefore();
        AppTest.signIn(context, "Admin");
        assertEquals(MyApplications.class.getName(), launch());
    }

    @Test
    public void employeeOnPhoneGetsSalesScreen() {
        launchedBefore();
        AppTest.signIn(context, "Employee");
        // Employee gets SalesScreenMobile on a phone and MainBookingPageNew on the tablet.
        assertEquals(SalesScreenMobile.class.getName(), launch());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void employeeOnTabletGetsBookingPage() {
        launchedBefore();
        AppTest.signIn(context, "Employee");
        assertEquals(MainBookingPageNew.class.getName(), launch());
    }

    @Test
    public void kioskFlagLeadsThroughTokenActivityToKioskHome() {
        launchedBefore();
        AppTest.signIn(context, "Employee");
        // The kiosk flag lives in "MyAppPrefs", a different file from the onboarding flag. Even
        // for a signed-in Employee it sends the splash to TokenActivity, which then opens
        // KioskSalesHomePageActivity.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isKioskLoggedIn", true).commit();
        assertEquals(TokenActivity.class.getName(), launch());
        assertEquals(KioskSalesHomePageActivity.class.getName(),
                Screens.started(Robolectric.buildActivity(TokenActivity.class).setup().get()));
    }

    @Test
    public void onboardingPagesOnAndSkipsToSignIn() {
        SplashScreenNew intro = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = intro.findViewById(R.id.viewPager);
        // One tap on next moves the pager from page 0 to page 1 while the intro stays open; only
        // the skip control leaves for sign-in.
        intro.findViewById(R.id.nextImageButton).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(intro.isFinishing());
        View skip = intro.findViewById(R.id.skipToLandingPage);
        skip.performClick();
        assertEquals(TokenActivity.class.getName(), Screens.started(intro));
    }

    @Test
    public void swipeToStartShowsTheSecondIntroThenSignIn() {
        SplashScreenNew intro = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        View circle = intro.findViewById(R.id.swipe_circle);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. A down at 0
        // ms and an up at 10 ms, both at (0,0), are enough for the circle to start the second
        // intro.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent second = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals(ReferAndEarnSplashScreen.class.getName(), second.getComponent().getClassName());
        // The second intro is built from the very intent the first one started, so it sees
        // whatever extras that intent carries.
        ReferAndEarnSplashScreen refer = Robolectric.buildActivity(ReferAndEarnSplashScreen.class, second).setup().get();
        refer.findViewById(R.id.skipToLandingPage).performClick();
        assertEquals(TokenActivity.class.getName(), Screens.started(refer));
    }
}
