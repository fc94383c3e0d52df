/*
 * Registers LogCleanupReceiver as a repeating alarm broadcast and passes the retention period as
 * the RETENTION_DAYS extra.
 */
package com.pos.poslib.logger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.pos.poslib.services.LogCleanupReceiver;

public class LogCleanupManager {
    public static final Logger logger = Logger.getNewLogger(LogCleanupManager.class.getName());
    public static void scheduleLogCleanup(Context context, int retentionDays) {
        logger.debug("Entering scheduleLogCleanup()");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LogCleanupReceiver.class);
        // the extra must be on the intent before the PendingIntent copies it
        intent.putExtra("RETENTION_DAYS", retentionDays);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call and
        // replaces its extras. The new alarm then replaces the old one, and the latest
        // retentionDays wins.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The first run comes 60 × 1000 = 60,000 ms (one minute) after this call and then repeats
        // every minute. Elapsed realtime is not shifted by wall-clock changes.
        long triggerTime = SystemClock.elapsedRealtime() + (60 * 1000);

        if (alarmManager != null) {
            alarmManager.setRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTime,
                    60 * 1000,
                    pendingIntent
            );
        }
        logger.info("Log cleanup scheduled with retention days: " + retentionDays);
        logger.debug("Exiting scheduleLogCleanup()");
    }
}
