package l3

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/** Labels the x axis of a RoundedBarChart with the label of the value at that position (none elsewhere). */
class LabelFormatter(private val data: List<ChartValue>) : ValueFormatter() {

    /**
     * Exact float equality: positions not equal to some value's x get an empty label.
     */
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        data.firstOrNull { it.x == value }?.label ?: ""
}
