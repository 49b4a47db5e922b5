/*
 * Draws the bars of MPAndroidChart's bar renderer as rounded rectangles by overriding drawBar; the
 * chart, animator and viewport go unchanged to the base renderer.
 */
package l3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws a bar chart's bars with corners rounded by [radius] pixels. */
class RoundedBarRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Int,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        // Both radii are equal, so each of the four corners is a quarter circle of radius pixels;
        // a radius of 0 gives square corners.
        canvas.drawRoundRect(bar, radius.toFloat(), radius.toFloat(), paint)
    }
}
