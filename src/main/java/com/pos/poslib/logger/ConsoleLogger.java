/*
 * Logger that sends each formatted line to Android logcat, using its name as the tag. It holds no
 * file or other resource, so init and close have nothing to do.
 */
package com.pos.poslib.logger;

import android.util.Log;

public class ConsoleLogger extends Logger {

    public String tag;

    public ConsoleLogger(String name) {
        super(name);
        tag = name;
    }

    @Override
    public void init() {
        // No initialization required for ConsoleLogger
    }

    @Override
    public Logger newLogger(String name) {
        return new ConsoleLogger(name);
    }

    @Override
    public void close() {
        // No resources to close for ConsoleLogger
    }

    @Override
    public void writeLog(int messageLevel, String message) {
        // TRACE shares the info channel and DIAGNOSE goes to verbose. A level value outside the
        // six constants is dropped without output, and no threshold is applied here.
        switch (messageLevel) {
            case Logger.DEBUG:
                Log.d(tag, message);
                break;
            case Logger.INFO:
            case Logger.TRACE:
                Log.i(tag, message);
                break;
            case Logger.ERROR:
                Log.e(tag, message);
                break;
            case Logger.WARN:
                Log.w(tag, message);
                break;
            case Logger.DIAGNOSE:
                Log.v(tag, message);
                break;
        }
    }
}
