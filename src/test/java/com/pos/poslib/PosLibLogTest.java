package com.pos.poslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ctx = ApplicationProvider.getApplicationContext();
        lib = PosLibManager.getInstance();
        assertTrue(lib.posLibInitialize(ctx));
        logPath = "poslogs" + System.nanoTime();
    }

    private void configureLogs(int retentionDays) {
        ConfigData config = new ConfigData();
        config.setLogsEnabled(true);
        config.setLogPath(logPath);
        config.setLogLevel(0);
        config.setDayToRetainLogs(retentionDays);
        assertEquals(0, lib.setConfiguration(config, ctx));
    }

    @Test
    public void enabledLogsAreWrittenToTheLogFile() throws Exception {
        configureLogs(7);

        File log = new File(ctx.getExternalFilesDir(logPath), "log" + FileLogger.getTodayDate() + ".txt");
        assertTrue("no log file at " + log, log.isFile());
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Log cleanup scheduled with retention days: 7"));
    }
}
