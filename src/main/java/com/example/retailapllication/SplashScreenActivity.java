/*
 * Launcher screen that decides at start which activity opens next, starts it, and then finishes
 * itself. A first launch, tracked by a flag in the AppPrefs preferences, goes to the onboarding
 * splash. Later launches read the saved token, mobile number and login flags from MyAppPrefs, and
 * route kiosk, admin or other users to a screen chosen by screen width. Stored credentials are
 * copied into static CommonConstatnts fields before routing. A connectivity broadcast receiver is
 * created in onCreate, registered in onStart and unregistered in onDestroy.
 */
package com.example.retailapllication;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SplashScreenNew;
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.InternetConnectivityReceiver;

/** @noinspection deprecation*/
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Created in onCreate and null before that, which is why the register and unregister paths
     * check for null.
     */
    private BroadcastReceiver receiver;

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initConnectivityReceiver();

        if (isFirstTimeLaunch()) {
            // First-time user, navigate to the onboarding splash
            launchActivity(SplashScreenNew.class);
        } else {
            // Returning user, handle login flow
            handleLoginFlow();
        }

        // Runs after the next activity has already been started, so the splash removes itself and
        // pressing Back does not return to it.
        finish();
    }

    // Check if it's the user's first time
    private boolean isFirstTimeLaunch() {
        // Uses the AppPrefs file, which is separate from the MyAppPrefs file that handleLoginFlow
        // reads.
        SharedPreferences prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        boolean isFirstTime = prefs.getBoolean("isFirstTimeSplash", true);
        if (isFirstTime) {
            // The flag is cleared on the first call, so this returns true only once until app data
            // is cleared. apply() writes asynchronously.
            prefs.edit().putBoolean("isFirstTimeSplash", false).apply();
        }
        return isFirstTime;
    }

    // Handle login logic for returning users
    private void handleLoginFlow() {
        SharedPreferences sharedPrefs = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        String token = sharedPrefs.getString("BEARER_TOKEN", null);
        String mobileNumber = sharedPrefs.getString("MOBILE_NO", null);
        boolean isLoggedIn = sharedPrefs.getBoolean("isLoggedIn", false);
        boolean isKioskLoggedIn = sharedPrefs.getBoolean("isKioskLoggedIn",false);

        // Both the token and the mobile number must be stored. If either is missing, the user goes
        // to TokenActivity whatever the login flags say.
        if (token != null && mobileNumber != null) {
            CommonConstatnts.HEADERS_MOBILE_NO = mobileNumber;
            CommonConstatnts.BEARER_TOKEN = token;

            // Check the logged-in role
            SharedPreferences pref = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
            // A missing role gives null, which matches neither admin name and so takes the
            // non-admin branch.
            String role = pref.getString(CommonConstatnts.USER_TYPE, null);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidthPixels = displayMetrics.widthPixels;
            int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

            // Widths below the pixel value dpToPx returns for 600 count as phone-sized. If that
            // call returns 1200, a 1080-pixel-wide display locks to portrait and later picks the
            // mobile screens, while a 1600-pixel one picks landscape and the tablet screens.
            if (screenWidthPixels < thresholdWidthPixels) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_my_applications_mobile_screen);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_my_applications);
            }
            // Redirect based on user role
            if (isKioskLoggedIn) {
                // The kiosk flag is checked first, so it wins even when isLoggedIn is also true.
                // Kiosk users and logged-out users both land on TokenActivity.
                launchActivity(TokenActivity.class);
            } else if (isLoggedIn) {
                // The role comparison ignores case, so "ADMIN" or "sadmin" also count as admin.
                if ("Sadmin".equalsIgnoreCase(role) || "Admin".equalsIgnoreCase(role)) {
                    // Admin role, navigate to MyApplicationMobScreen or MyApplications
                    if (screenWidthPixels < thresholdWidthPixels) {
                        launchActivity(MyApplicationMobScreen.class);
                    } else {
                        launchActivity(MyApplications.class);
                    }
                } else {
                    // Non-admin role, navigate to SalesScreenMobile or MainBookingPageNew
                    if (screenWidthPixels < thresholdWidthPixels) {
                        launchActivity(SalesScreenMobile.class);
                    } else {
                        launchActivity(MainBookingPageNew.class);
                    }
                }
            } else {
                // Not logged in, navigate to TokenActivity
                launchActivity(TokenActivity.class);
            }
        } else {
            launchActivity(TokenActivity.class);
        }
    }


    private void launchActivity(Class<?> cls) {
        // A plain explicit intent with no flags, so the new activity is stacked above this one
        // until finish() runs.
        Intent intent = new Intent(SplashScreenActivity.this, cls);
        startActivity(intent);
    }

    private void initConnectivityReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Called for each WiFi network-state or connectivity broadcast once the receiver
                // is registered.
                InternetConnectivityReceiver.getConnectivityStatusString(context);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerInternetCheckReceiver();
    }

    private void registerInternetCheckReceiver() {
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered without a handler, so onReceive runs on the main thread.
            registerReceiver(receiver, intentFilter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (receiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // currently registered, and the catch keeps that exception from escaping
                // onDestroy.
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Moves this activity's task to the front. Without the REORDER_TASKS permission
                // this throws SecurityException, which is caught and printed.
                activityManager.moveTaskToFront(getTaskId(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
