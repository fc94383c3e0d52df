/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * the easing curves for chart animations (only the one the app uses).
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Rises to 1, then falls back and returns three times, each bounce smaller, like a dropped ball. */
    public static final EasingFunction EaseOutBounce = t -> {
        final float s = 7.5625f;
        if (t < 1f / 2.75f) {
            return s * t * t;
        } else if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return s * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return s * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return s * t * t + 0.984375f;
    };
}
