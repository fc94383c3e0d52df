/*
 * Gives Robolectric tests one shared StubServer per JVM, a counter for unique ids, a
 * looper-pumping wait and a stored sign-in. server() must run before anything loads Retrofit,
 * because its property trick only works while that class is still unloaded. signIn() calls
 * server(), then createProviders(), and only then writes the preferences and the CommonConstatnts
 * statics, so a test can start an activity straight after signing in. The server, the counter and
 * the snackbar reset are JVM-wide state that every test in the run shares.
 */
package com.example.retailapllication.testutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.example.retailapllication.utils.CommonConstatnts;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared test set-up: the stand-in server on a free loopback port, and a stored sign-in. */
public final class AppTest {
    /** The admin user the stand-in server is seeded with. */
    public static final String ADMIN_MOBILE = "9000000001";

    /**
     * Null until the first successful start; a failed start leaves it null, so the next call tries
     * again.
     */
    private static StubServer server;

    private AppTest() {
    }

    /** Starts the stand-in server once per test JVM and points the app's clients at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Retrofit picks its platform once, from java.vm.name: only as "Dalvik" does it deliver
            // answers on the main looper, as on a device (else on OkHttp's threads). The name is
            // set just for that and put back, since other libraries read it too.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Loading the class runs its static set-up now, while the property reads Dalvik; a
                // class is initialised only once per JVM, so if anything touched Retrofit before
                // this call the trick has no effect.
                Class.forName("retrofit2.Platform");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            try {
                // 0 asks for a free port; baseUrl() then carries the port actually bound.
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Published before the method returns, so anything that reads pos.server.url
            // afterwards gets this server's address.
            System.setProperty("pos.server.url", server.baseUrl());
        }
        return server;
    }

    /**
     * One counter shared by all bases and never reset during the run.
     */
    private static final java.util.concurrent.atomic.AtomicInteger FRESH = new java.util.concurrent.atomic.AtomicInteger();

    /** base + a number no other call in this run gets: a branch or record of its own for each test and each try (the stand-in keeps what earlier ones stored). */
    public static int fresh(int base) {
        // incrementAndGet starts at 1: fresh(100) gives 101, a later fresh(100) gives 102, and
        // fresh(500) after that gives 503.
        return base + FRESH.incrementAndGet();
    }

    /** Runs the main looper (where Retrofit delivers answers) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, so it passes even while the looper's own clock stands
        // still.
        long end = System.currentTimeMillis() + 20_000;
        // The condition is read before any task runs, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // the main looper's due tasks, a bounded number a poll: a frame loop (the clock advances with each frame
            // posted) would keep an idle() from returning, and the condition from being read again
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 10_000 && !main.isIdle(); i++) main.runOneTask();
            try {
                // The pause gives OkHttp's threads time to finish a call and post its answer
                // before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so the runner still sees it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the providers of the manifest, as a device does when the app starts (Robolectric creates
     * none): Picasso's, which gives Picasso.get() its context. As in a new process, no snackbar of an earlier
     * test is still current: the material library's manager is a static, and on Robolectric's frozen clock a
     * snackbar left showing never times out, so a new one would wait behind it, held only weakly.
     */
    public static void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            // The field is static, so the receiver is null; a renamed field in the material
            // library fails the test through the catch below.
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores what LoginActivity leaves after a sign-in (token, mobile, company 1, branch 1, app 1, user 1)
     * with the given role ("Admin" or "Employee"), after creating the app's providers.
     */
    public static void signIn(Context context, String role) {
        // Started first, so Retrofit is already set up for the main looper before any screen can
        // load it.
        server();
        createProviders();
        String token = "test-token";
        // commit() writes synchronously, so the values are stored before the caller starts a
        // screen; apply() would leave that to a background write.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
                .putString("BEARER_TOKEN", token).putString("MOBILE_NO", ADMIN_MOBILE)
                .putBoolean("isLoggedIn", true).commit();
        SharedPreferences.Editor editor = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit();
        editor.putInt(CommonConstatnts.CompId_GLOBAL, 1);
        editor.putInt(CommonConstatnts.BranchId_GLOBAL, 1);
        editor.putInt(CommonConstatnts.AppId_GLOBAL, 1);
        editor.putInt(CommonConstatnts.USER_ID_GLOBAl, 1);
        editor.putString(CommonConstatnts.USER_TYPE, role);
        editor.putString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, ADMIN_MOBILE);
        editor.commit();
        // The same token and mobile number also go into the CommonConstatnts statics, so code
        // reading them and code reading the preferences see one sign-in.
        CommonConstatnts.BEARER_TOKEN = token;
        CommonConstatnts.HEADERS_MOBILE_NO = ADMIN_MOBILE;
    }
}
