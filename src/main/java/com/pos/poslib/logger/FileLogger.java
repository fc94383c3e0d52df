/*
 * Logger that mirrors messages to logcat and appends them to a daily text file in the app-specific
 * external directory named by Logger.logPath. The context, file, folder and current date are
 * static, so every FileLogger writes to the same file. setAppContext and Logger.setPath must run
 * before init; otherwise openLogFile returns early or fails into its catch, and logFile stays
 * null, which turns off file output. writeLine checks the date on each call and reopens through
 * openLogFile when the day changes.
 */
package com.pos.poslib.logger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.pos.poslib.enums.ErrorEnumeration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger extends Logger {


    public static  Context appContext;

    public static final Logger selfLogger = Logger.getNewLogger(FileLogger.class.getName());
    public static File logFile;
    public static String folderPath;

    /**
     * Day (yyyy-MM-dd) of the last open, which writeLine compares against to detect a day change.
     */
    public static String currentDate;

    /**
     * When false, writeLog still sends messages to logcat but writes no file line.
     */
    public static boolean shouldLogToFile = true;

    public FileLogger(String name) {
        super(name);
    }


    @Override
    public void init() {
        openLogFile();
        currentDate = getTodayDate();
    }

    @Override
    public Logger newLogger(String name) {
        return new FileLogger(name);
    }

    @Override
    public void close() {

    }


    public FileLogger(String name, Context context) {
        super(name);
        setAppContext(context);
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext(); // Set appContext here
    }


    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }


    public static String getFolderPath() {
        return folderPath;
    }


    public static void setShouldLogToFile(boolean value) {
        shouldLogToFile = value;
    }

    /**
     * Checks run in this order: storage mounted (read-only also passes), logPath set, write
     * permission. The permission check counts as passed on KitKat and later without asking. Any
     * failed check returns before logFile changes.
     */
    public static void openLogFile() {
        try {

            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
                Log.e("FileLogger", "External storage not available");
                return;
            }

            if (Logger.logPath ==null || Logger.logPath.isEmpty()){
                Log.e("FileLogger", "External storage not available");
                return;
            }

            boolean hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
                    ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            if (!hasStoragePermission) {
                selfLogger.error(ErrorEnumeration.STTORAGE_PERMISSION_ERROR.getErrorMessage(),ErrorEnumeration.STTORAGE_PERMISSION_ERROR.getErrorCode());
                return;
            }

            // logPath is used as a subdirectory of the app-specific external files directory, and
            // the resulting path is kept for getFolderPath.
            folderPath= String.valueOf(appContext.getExternalFilesDir(Logger.logPath));

            File dir = new File(folderPath);
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                if (!created) {
                    selfLogger.error(ErrorEnumeration.EXTERNAL_STORAGE_ISSUE.getErrorMessage(),ErrorEnumeration.EXTERNAL_STORAGE_ISSUE.getErrorCode());
                    return;
                } else {
                    selfLogger.info("Log directory created: " + dir.getAbsolutePath());
                }

            }

            String today = getTodayDate();
            // The name is "log" + the yyyy-MM-dd day + ".txt". Because the name alone encodes the
            // day, comparing names is enough to detect rotation.
            String logFileName = "log" + today + ".txt";

            // If log file exists but is for a different date, close and rotate
            if (logFile != null && !logFileName.equals(logFile.getName())) {
                // closeLog acts on the root Logger.logger, whose close() is empty for FileLogger.
                closeLog();
                logFile = null; // force re-creation below
            }
            // An existing file for the same day is reused, so a restart appends to it instead of
            // truncating it.
            if (logFile == null) {
                logFile = new File(dir, logFileName);
                createLogFile(logFile);
            }


        } catch (Exception e) {
            selfLogger.severe("Unable to open File I/O connection",e);
        }
    }


    /**
     * Failures are logged but not thrown, so the caller keeps the File reference either way.
     */
    public static void createLogFile(File logFile) {
        try {
            if(logFile.exists()) {
                selfLogger.info("File Already Exists: " + logFile.getName());
            }
            else {
                boolean isCreated = logFile.createNewFile();
                if (isCreated) {
                    selfLogger.info("File Created at: " + logFile.getAbsolutePath());
                }
                else {
                    selfLogger.error(ErrorEnumeration.FILE_UNAVAILABLE.getErrorMessage(),ErrorEnumeration.FILE_UNAVAILABLE.getErrorCode());
                }
            }

        } catch (IOException e) {
            selfLogger.severe("Exception while Creating File",e);
        }
        selfLogger.debug("Exiting createLogFile");
    }



    @Override
    public void writeLog(int messageLevel, String message) {
        String tag = cName;

        switch (messageLevel) {
            case Logger.DEBUG:
                Log.d(tag, message);
                break;
            case Logger.INFO:
                Log.i(tag, message);
                break;
            case Logger.ERROR:
                Log.e(tag, message);
                break;
        }

        if (!shouldLogToFile || logFile == null)
            return;

        // File output is filtered by the shared static level. DEBUG passes every message level,
        // since all are >= 0, while INFO and ERROR pass only an exact match. For example, with
        // level INFO an error() call writes nothing to the file.
        switch (level) {
            case Logger.DEBUG:
                if (messageLevel >= (level)) {
                    writeLine(message);
                }
                break;
            case Logger.INFO:
                if (messageLevel == Logger.INFO){
                    writeLine(message);
                }
                break;
            case Logger.ERROR:
                if (messageLevel == Logger.ERROR){
                    writeLine(message);
                }
                break;
        }
    }


    /**
     * Opens, appends, flushes and closes the file for each line. The close() in finally is this
     * logger's empty method.
     */
    public final void writeLine(String message) {
        String today = getTodayDate();
        // On a new day, openLogFile switches logFile to that day's file before the write below
        // uses it.
        if (!today.equals(currentDate)) {
            // A new day has started: rotate log files and reset date
            openLogFile();
            currentDate = today;
        }
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
            writer.append(message);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            selfLogger.severe("Exception on Writing On file", e);
        } finally {
            close();
        }
    }
}
