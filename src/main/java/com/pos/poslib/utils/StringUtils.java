package com.pos.poslib.utils;

/**
 * The last error the library met, as message and code.
 */
public class StringUtils {

    public static String errorMessage;
    public static int errorCode;

    public static void setErrMesErrCode(String message, int code) {
        errorMessage = message;
        errorCode = code;
    }
}
