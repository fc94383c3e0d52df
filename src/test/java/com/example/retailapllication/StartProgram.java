/*
 * Launches SplashScreenActivity under Robolectric, follows every screen that finishes itself after
 * starting another, and prints the chain of screen names, the class it stops at and that screen's
 * texts. System properties set things up before the first activity is built. start.tablet switches
 * the device qualifiers to a landscape tablet. start.as marks onboarding as seen in AppPrefs and
 * signs in with that role. The server and providers are prepared before any screen exists.
 */
package com.example.retailapllication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric against the stand-in server and prints the screens it goes
 * through and the texts of the screen it stops at (not a test: run it with
 * {@code mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}).
 * Options: -Dstart.as=Admin|Employee (launched before and signed in with that role),
 * -Dstart.tablet=true (a 1280x800 dp landscape screen instead of a phone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.server();
        AppTest.createProviders();
        // The qualifiers are set before the splash is built, so the splash and every later screen
        // in the chain inflate their tablet resources.
        if (Boolean.getBoolean("start.tablet")) RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land");
        String role = System.getProperty("start.as", "");
        if (!role.isEmpty()) {
            // commit() writes at once, so the flag is in place before the splash is built a few
            // lines below.
            context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstTimeSplash", false).commit();
            AppTest.signIn(context, role);
        }
        System.out.println("stand-in server: " + AppTest.server().baseUrl());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        StringBuilder chain = new StringBuilder("SplashScreenActivity");
        // follow the screens that open the next one and close themselves
        for (Intent next; screen.isFinishing() && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // The next class comes from the intent's component name; asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            chain.append(" -> ").append(cls.getSimpleName());
            // Fifty rounds of idling the main looper with a 20 ms sleep, about one second, let
            // background results post back before isFinishing is checked again.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        System.out.println("screens: " + chain);
        System.out.println("reached: " + screen.getClass().getName());
        // The texts are read from the last screen reached, not from the splash.
        System.out.println("texts on screen: " + Screens.texts(screen, true));
    }
}
