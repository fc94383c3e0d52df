/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * the chart's description. The app sets no description text, only switches it off, so nothing of
 * it is drawn.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
