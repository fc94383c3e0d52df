/*
 * Tests the payment library's file log. Each test resets the library's static instances and the
 * logger's file, initialises the library, then sends a configuration that turns logging on under a
 * directory name of its own. One test reads today's log file. The other checks that the retention
 * set last is the one the scheduled cleanup uses.
 */
package com.pos.poslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.logger.FileLogger;
import com.pos.poslib.model.ConfigData;
import com.pos.poslib.poslibmanager.PosLibManager;
import com.pos.poslib.servicemanager.PosLibServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The payment-terminal library's file log, turned on through setConfiguration. */
@RunWith(RobolectricTestRunner.class)
public class PosLibLogTest {
    private Context ctx;
    private PosLibServiceManager lib;
    private String logPath;

    @Before
    public void setUp() {
        EcrCache.instance = null;
        PosLibManager.instance = null;
        FileLogger.logFile = null;
        // Mounted external storage lets getExternalFilesDir return a directory for the log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ctx = ApplicationProvider.getApplicationContext();
        lib = PosLibManager.getInstance();
        assertTrue(lib.posLibInitialize(ctx));
        // nanoTime gives each test a new directory, so no earlier test's log files are present.
        logPath = "poslogs" + System.nanoTime();
    }

    private void configureLogs(int retentionDays) {
        ConfigData config = new ConfigData();
        config.setLogsEnabled(true);
        config.setLogPath(logPath);
        config.setLogLevel(0);
        config.setDayToRetainLogs(retentionDays);
        // 0 is the success result; the first test reads the log file right after this returns, so
        // the file must exist by then.
        assertEquals(0, lib.setConfiguration(config, ctx));
    }

    @Test
    public void enabledLogsAreWrittenToTheLogFile() throws Exception {
        configureLogs(7);

        // The name is log, then today's date as FileLogger formats it, then .txt.
        File log = new File(ctx.getExternalFilesDir(logPath), "log" + FileLogger.getTodayDate() + ".txt");
        assertTrue("no log file at " + log, log.isFile());
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Log cleanup scheduled with retention days: 7"));
    }

    @Test
    public void laterRetentionDaysReachTheCleanup() throws Exception {
        configureLogs(1);
        configureLogs(30);
        File old = new File(ctx.getExternalFilesDir(logPath), "log-old.txt");
        // mkdirs() returns false when the directory already exists, so that case is accepted too.
        assertTrue(old.getParentFile().mkdirs() || old.getParentFile().isDirectory());
        assertTrue(old.createNewFile());
        // 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms: older than the first setting of 1 day but
        // younger than the later 30, so the file's survival shows which setting the cleanup used.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Runs the earliest scheduled alarm, then drains the main looper so that work posted there
        // also runs before the check.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("a 5-day-old log was deleted though 30 days are kept", old.exists());
    }
}
