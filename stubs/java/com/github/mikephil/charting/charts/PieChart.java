/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a View that draws a PieData plainly: the slices (from the top, clockwise, in the data set's
 * colours), the optional hole, values and labels inside the slices, and the legend, which takes
 * its own strip beside or above/below the pie. No touch handling (rotation, highlighting, markers).
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private static final float HOLE_RADIUS_PERCENT = 50f;

    /**
     * The description is kept for callers but never drawn; the library draws the text of an
     * enabled description at the bottom right of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawEntryLabels = true;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Removes the data; the chart is then empty. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** The app sets no centre text, so there is none to draw; these three keep nothing. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setCenterTextColor(int color) {
    }

    /** This stand-in handles no touch, so the pie never rotates and shows no markers. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    /** Grows the slices from nothing to their full angle over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float density = getResources().getDisplayMetrics().density;
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (legend.isEnabled()) {
            drawLegend(canvas, set, area, density);
        }

        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (radius <= 0f || total <= 0f) {
            return;
        }
        float cx = area.centerX(), cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadiusPercent > HOLE_RADIUS_PERCENT) {
                paint.setColor(Color.argb(105, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, paint);
        }
        if (set.isDrawValuesEnabled() || drawEntryLabels) {
            drawSliceTexts(canvas, set, total, cx, cy, radius, density);
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius, float density) {
        List<PieEntry> entries = set.getEntries();
        float textRadius = drawHole ? radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f : radius * 0.65f;
        paint.setTypeface(set.getValueTypeface());
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = entry.getValue() / total * 360f * phaseY;
            StringBuilder text = new StringBuilder();
            if (set.isDrawValuesEnabled()) {
                text.append(usePercentValues
                        ? String.format(Locale.getDefault(), "%.1f %%", entry.getValue() / total * 100f)
                        : String.format(Locale.getDefault(), "%.1f", entry.getValue()));
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                // The library draws the entry label a line below the value, in its own entry-label
                // colour; here both go on one line with the value paint.
                text.append(text.length() > 0 ? " " : "").append(entry.getLabel());
            }
            double middle = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(text.toString(), cx + (float) (textRadius * Math.cos(middle)),
                    cy + (float) (textRadius * Math.sin(middle)) - (paint.ascent() + paint.descent()) / 2f, paint);
            angle += sweep;
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws the legend at its alignment and takes its strip out of area, which the pie gets. */
    private void drawLegend(Canvas canvas, PieDataSet set, RectF area, float density) {
        List<PieEntry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        paint.setTypeface(null);
        paint.setTextSize(legend.getTextSize() * density);
        float textHeight = paint.descent() - paint.ascent();
        float form = paint.getTextSize() * 0.8f;
        float gap = 6f * density;
        float rowSpace = legend.getYEntrySpace() * density;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        float width = 0f;
        float[] itemWidths = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            itemWidths[i] = form + gap + (label == null ? 0f : paint.measureText(label));
            width = vertical ? Math.max(width, itemWidths[i]) : width + itemWidths[i] + (i > 0 ? 2 * gap : 0f);
        }
        float height = vertical ? entries.size() * (textHeight + rowSpace) - rowSpace : textHeight;

        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT: x = area.right - width; break;
            case CENTER: x = area.centerX() - width / 2f; break;
            default: x = area.left;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case BOTTOM: y = area.bottom - height; break;
            case CENTER: y = area.centerY() - height / 2f; break;
            default: y = area.top;
        }

        for (int i = 0; i < entries.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            float formTop = y + (textHeight - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, paint);
            String label = entries.get(i).getLabel();
            if (label != null) {
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x + form + gap, y - paint.ascent(), paint);
            }
            if (vertical) {
                y += textHeight + rowSpace;
            } else {
                x += itemWidths[i] + 2 * gap;
            }
        }

        if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            area.left += width + gap;
        } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            area.right -= width + gap;
        } else if (!vertical && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top += height + gap;
        } else if (!vertical && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom -= height + gap;
        }
    }
}
