/*
 * Helpers for following activity starts and reading a window's texts. waitForStart and started
 * both pop intents from the Robolectric shadow's queue of started activities, so a later call sees
 * only starts not read yet. texts walks the decor view depth-first, parents before children, and
 * collects non-empty TextView texts.
 */
package com.example.retailapllication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.retailapllication.testutil.AppTest;

import java.util.ArrayList;
import java.util.List;

/** Small helpers of the start / sign-in / home tests: the screen an activity opens, and the texts it shows. */
public final class Screens {
    private Screens() {
    }

    /** Waits (answering Retrofit on the main looper) until the activity has started the given screen. */
    public static Intent waitForStart(Activity from, Class<?> screen) {
        // A one-element array, so the lambda can store the match it finds.
        Intent[] found = {null};
        AppTest.waitFor(() -> {
            // Each poll pops every queued intent; those for other screens, or with no component,
            // are dropped for good.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The class the activity started last, or null. */
    public static String started(Activity from) {
        // Pops the next unread start from the queue; null means no start since the last read.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /**
     * The non-empty texts of the TextViews (buttons and fields included) of the activity's window:
     * of the shown ones, or of all (a snackbar is still hidden while it waits for its animation).
     */
    public static List<String> texts(Activity activity, boolean shownOnly) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shownOnly, out);
        return out;
    }

    private static void collect(View v, boolean shownOnly, List<String> out) {
        // With shownOnly false, hidden views and all their children are still collected.
        if (shownOnly && v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), shownOnly, out);
        }
    }
}
