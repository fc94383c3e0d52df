/*
 * Runs when its alarm fires, reads the retention period from the intent, and deletes plain files
 * older than that in the logger's folder under the app's external files. With no log path set, or
 * no external files directory, it does nothing. Subfolders are neither entered nor removed.
 */
package com.pos.poslib.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pos.poslib.constants.Constants;
import com.pos.poslib.logger.Logger;

import java.io.File;

/**
 * Alarm target of LogCleanupManager: deletes the library's log files older than the
 * RETENTION_DAYS extra (days).
 */
public class LogCleanupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int retentionDays = intent.getIntExtra("RETENTION_DAYS", Constants.MINIMUM_DAYS_TO_RETAIN_LOG);
        if (Logger.logPath == null || Logger.logPath.isEmpty()) {
            return;
        }
        File dir = context.getExternalFilesDir(Logger.logPath);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // For 7 days the cutoff is 7 × 86,400,000 = 604,800,000 ms before now; the long literal
        // prevents int overflow, which would begin at about 25 days.
        long cutoff = System.currentTimeMillis() - retentionDays * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < cutoff) {
                file.delete();
            }
        }
    }
}
