/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * the slices of a pie and how they are drawn. It keeps the caller's list itself (not a copy), so
 * later changes to the list or its entries show in the chart.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private boolean drawValues = true;
    private Typeface valueTypeface = Typeface.DEFAULT;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;

    public PieDataSet(List<PieEntry> entries, String label) {
        // A null list stays null here; MPAndroidChart's DataSet puts an empty list in its place.
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Slice i gets colour i, cycling when there are more slices than colours. */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        // Stored as given; MPAndroidChart converts dp to pixels here, so its getValueTextSize
        // returns pixels, not dp.
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Values are drawn inside their slices here, never outside with a connecting line, so this has no effect. */
    public void setValueLineColor(int color) {
    }

    /** Values are drawn inside their slices here, never outside with a connecting line, so this has no effect. */
    public void setValueLinePart1OffsetPercentage(float percent) {
    }
}
