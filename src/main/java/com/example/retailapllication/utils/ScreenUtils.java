/*
 * Labels the device "Mobile" or "Tablet" by comparing the screen width in pixels with 600 dp; at
 * density 2.75 the limit is 1650 px, so a screen 1080 px wide is "Mobile".
 */
package com.example.retailapllication.utils;

import android.content.Context;

/**
 * Phone or tablet: screens narrower than 600 dp are phones, as the activities decide inline.
 */
public class ScreenUtils {

    public static String getDeviceType(Context context) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        return widthPixels < CommonConstatnts.dpToPx(600, context) ? "Mobile" : "Tablet";
    }
}
