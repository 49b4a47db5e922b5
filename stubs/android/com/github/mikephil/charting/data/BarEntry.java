/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** One bar: its x position and height. */
public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
