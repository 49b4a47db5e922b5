package l3

import androidx.annotation.ColorRes

/** One bar of a RoundedBarChart: its axis label, position, height and colour (a colour resource). */
data class ChartValue(val label: String, val x: Float, val y: Float, @ColorRes val color: Int)
