/*
 * Small static helpers without state: mapping null to empty text, a bounded random int, and one
 * form-body pair per call.
 */
package com.example.retailapllication.utils.CCAvenueUtility;

import java.util.Random;

/**
 * Helpers for building CCAvenue requests.
 */
public class ServiceUtility {

    /** The value itself, or "" when it is null. */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /** A random int from min to max, both included. */
    public static int randInt(int min, int max) {
        // For min 1 and max 6, nextInt(6) gives 0 to 5 and adding min gives 1 to 6.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /** "key=value&amp;", to be joined into a form body (callers drop the last '&amp;'). */
    public static String addToPostParams(String key, String value) {
        if (value == null) return "";
        return key + "=" + value + "&";
    }
}
