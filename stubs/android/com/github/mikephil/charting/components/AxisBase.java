/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (set by the app or taken from the data), labels and lines. */
public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum = 0f;
    protected float axisMaximum = 0f;
    protected boolean customMinimum = false;
    protected boolean customMaximum = false;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected boolean drawAxisLine = true;
    protected boolean gridDashed = false;
    protected int axisLineColor = Color.GRAY;
    protected ValueFormatter valueFormatter = new ValueFormatter();

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Takes the range from the data where the app has not set it. */
    public void calculate(float dataMin, float dataMax) {
        // Without a set minimum this stub starts the axis at zero or below, unlike MPAndroidChart,
        // which takes the data minimum less its spacing.
        if (!customMinimum) axisMinimum = Math.min(0f, dataMin);
        if (!customMaximum) axisMaximum = dataMax;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void disableGridDashedLine() {
        gridDashed = false;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }
}
