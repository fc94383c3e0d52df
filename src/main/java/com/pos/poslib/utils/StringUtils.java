/*
 * Stores the latest error message and code in the shared ActiveEcrCache instance and overwrites
 * any earlier pair, so only the most recent failure remains for the next reader. The two values
 * are written by separate calls.
 */
package com.pos.poslib.utils;

import com.pos.poslib.cache.ActiveEcrCache;

/**
 * Records the last error the library met, as message and code, in ActiveEcrCache, where
 * PerformTransaction.reportFailure reads it for the listener.
 */
public class StringUtils {

    public static void setErrMesErrCode(String message, int code) {
        ActiveEcrCache.getInstance().setErrorMsg(message);
        ActiveEcrCache.getInstance().setErrorCode(code);
    }
}
