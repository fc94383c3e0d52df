/*
 * Opens the phone My Apps activity as the signed-in admin and checks the app counts, the plan
 * check on the app row, the payment history and notifications screens, the animated search hint
 * and logout. The myApps helper returns only once the apps list holds one entry, so tests that use
 * it start after the list has loaded. Started screens are read through Screens or the activity
 * shadow. PaymentHistoryMobScreen is then built from the captured intent, so it runs with the
 * extras that My Apps gave it.
 */
package com.example.retailapllication.newscreens_mobile.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.SplashScreenActivity;
import com.example.retailapllication.TokenActivity;
import com.example.retailapllication.masters.sales_screen_mobile.NotificationActivity;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The phone "My Apps" of the seeded admin: the plan check refuses the entry; payment history, notifications; the search hint; logout. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {
    /**
     * The application context is shared by sign-in, preference reads and every activity built
     * here.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    private MyApplicationMobScreen myApps() {
        AppTest.signIn(context, "Admin");
        MyApplicationMobScreen screen = Robolectric.buildActivity(MyApplicationMobScreen.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.appsRecyclerView);
        // The list fills in asynchronously, so waiting for one item keeps callers from reading an
        // empty adapter.
        AppTest.waitFor(() -> apps.getAdapter().getItemCount() == 1);
        return screen;
    }

    @Test
    public void expiredPlanStopsTheAdminAtTheExpiryCheck() {
        MyApplicationMobScreen screen = myApps();
        assertEquals("1", ((TextView) screen.findViewById(R.id.totalApps)).getText().toString());
        // One app in total and none active, which matches the In Active badge checked on its row
        // below.
        assertEquals("0", ((TextView) screen.findViewById(R.id.totalActiveApps)).getText().toString());
        RecyclerView apps = screen.findViewById(R.id.appsRecyclerView);
        // The row holder exists only after a measure and layout pass at a fixed size.
        apps.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 720, 1280);
        View row = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("In Active", ((TextView) row.findViewById(R.id.statusBadge)).getText().toString());
        // Tapping the inactive app must end at the check's message, and the null checked below
        // means no activity was started.
        row.findViewById(R.id.selectedAppData).performClick();
        AppTest.waitFor(() -> Screens.texts(screen, false)
                .contains("Please Create an Organization To Further Process"));
        assertEquals(null, Screens.started(screen));
    }

    @Test
    public void paymentHistoryHasNoPaymentsAndNotificationsOpen() {
        MyApplicationMobScreen screen = myApps();
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_payment);
        Intent history = Screens.waitForStart(screen, PaymentHistoryMobScreen.class);
        // Building the history screen from the intent My Apps started passes on the same extras.
        PaymentHistoryMobScreen payments = Robolectric.buildActivity(PaymentHistoryMobScreen.class, history).setup().get();
        // the stand-in has no paid plan, so the history asks the server and shows its empty view
        AppTest.waitFor(() -> payments.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE
                && payments.findViewById(R.id.paymentHistoryRecyclerView).getVisibility() == View.GONE);

        // The notification layout opens NotificationActivity directly.
        screen.findViewById(R.id.notificationLayout).performClick();
        assertEquals(NotificationActivity.class.getName(), Screens.started(screen));
    }

    @Test
    public void searchHintStopsChangingOnceTheScreenIsClosed() {
        AppTest.signIn(context, "Admin");
        ActivityController<MyApplicationMobScreen> controller = Robolectric.buildActivity(MyApplicationMobScreen.class).setup();
        TextView hint = controller.get().findViewById(R.id.animatedHint);
        // The hint text is read after destroy and again after five seconds of main-looper time;
        // equal texts mean no scheduled update ran once the screen was closed.
        controller.pause().stop().destroy();
        String shown = hint.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, hint.getText().toString());
    }

    @Test
    public void logoutReturnsToSignIn() {
        MyApplicationMobScreen screen = myApps();
        screen.findViewById(R.id.logoutLayout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TokenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CommonConstatnts.KEY_VALUE_LOGOUT, next.getStringExtra(CommonConstatnts.KEY_NAME_LOGOUT));
        // in a cleared task: Back on the sign-in leaves the app, not back to the signed-in hub
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next.getFlags() & cleared);
        // Building TokenActivity from the logout intent is what must clear isLoggedIn. The read
        // below defaults to true, so a missing key also fails.
        Robolectric.buildActivity(TokenActivity.class, next).setup();
        assertFalse(context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getBoolean("isLoggedIn", true));
        // With isFirstTimeSplash set to false, the splash screen does not run as a first launch,
        // and after logout it must start the token screen.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstTimeSplash", false).commit();
        assertEquals(TokenActivity.class.getName(),
                Screens.started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }
}
