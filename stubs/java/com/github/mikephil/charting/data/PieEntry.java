/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * one slice of a pie, a value with a label.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
