/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the chart's bars as plain rectangles, scaled to the axes' ranges, and the x labels below them. */
public class BarChartRenderer {
    public static final float BAR_WIDTH = 0.85f;

    protected final BarChart chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas canvas) {
        BarData data = chart.getData();
        if (data == null) return;
        XAxis xAxis = chart.getXAxis();
        YAxis yAxis = chart.getAxisLeft();
        RectF content = viewPortHandler.getContentRect();
        float xSpan = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float ySpan = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        if (xSpan <= 0f || ySpan <= 0f || content.isEmpty()) return;
        float unit = content.width() / xSpan;
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(xAxis.getTextSize());
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centre = content.left + (entry.getX() - xAxis.getAxisMinimum()) * unit;
                float height = (entry.getY() - yAxis.getAxisMinimum()) / ySpan * content.height() * animator.getPhaseY();
                RectF bar = new RectF(centre - unit * BAR_WIDTH / 2f, content.bottom - height,
                        centre + unit * BAR_WIDTH / 2f, content.bottom);
                barPaint.setColor(set.getColor(i));
                // Bar values, shadows and borders are not drawn here, whatever the set asks, while
                // the library draws values by default.
                drawBar(canvas, bar, barPaint);
                if (xAxis.isDrawLabelsEnabled()) {
                    // The bar renderer draws the x labels here, while in the library an x-axis
                    // renderer draws them.
                    canvas.drawText(xAxis.getValueFormatter().getAxisLabel(entry.getX(), xAxis), centre,
                            content.bottom + xAxis.getTextSize(), labelPaint);
                }
            }
        }
    }

    protected void drawBar(Canvas canvas, RectF bar, Paint paint) {
        canvas.drawRect(bar, paint);
    }
}
