/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart view the bars are drawn in. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void setChartDimens(float width, float height, float bottomOffset) {
        contentRect.set(0f, 0f, width, Math.max(0f, height - bottomOffset));
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
