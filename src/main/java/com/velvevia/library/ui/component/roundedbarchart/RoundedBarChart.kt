/*
 * A bar chart with rounded bars, with touch, zoom, legend and description turned off, so it only
 * displays values. setData turns a list of ChartValue into one bar data set and colours each bar
 * from its value's colour resource. It then sets up the axes with a label formatter built from the
 * same list, redraws and animates. In the layout editor it shows seven grey sample bars.
 */
package com.velvevia.library.ui.component.roundedbarchart

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.velvevia.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import j3.StyleableAttrs
import l3.ChartValue
import l3.LabelFormatter
import l3.RoundedBarRenderer

class RoundedBarChart(context: Context, attrs: AttributeSet?) : BarChart(context, attrs, R.attr.chartStyle) {

    init {
        // The radius comes from attribute index 0 in pixels and defaults to 0.
        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedBarChart, 0, 0)
        setRadius(radius = attrArray.getDimensionPixelSize(0, 0))
        attrArray.recycle()

        description.isEnabled = false
        setDescription(null)
        // Disabling the view, together with the highlight and scale switches below, keeps taps and
        // drags from changing the chart.
        isEnabled = false
        setHighlightPerTapEnabled(false)
        legend.isEnabled = false
        setScaleEnabled(false)
        setPinchZoom(false)
        setHighlightFullBarEnabled(false)
        setHighlightPerDragEnabled(false)
        setHighlightPerTapEnabled(false)
        setDrawBorders(false)

        // Preview data appears only in the layout editor; at runtime the chart stays empty until
        // setData is called.
        if(isInEditMode) {
            setData(
                listOf(
                    ChartValue("", x = 1F, y = 0F, color = R.color.grey_mid),
                    ChartValue("", x = 2F, y = 1F, color = R.color.grey_mid),
                    ChartValue("", x = 3F, y = 3F, color = R.color.grey_mid),
                    ChartValue("", x = 4F, y = 1F, color = R.color.grey_mid),
                    ChartValue("", x = 5F, y = 5F, color = R.color.grey_mid),
                    ChartValue("", x = 6F, y = 4F, color = R.color.grey_mid),
                    ChartValue("", x = 7F, y = 1F, color = R.color.grey_mid),
                )
            )
        }
    }

    private fun setRadius(radius: Int) {
        // Replaces the library's default renderer; it shares this chart's animator and viewport
        // handler, so animateY and the layout still drive the drawing.
        this.renderer =
            RoundedBarRenderer(
                chart = this,
                animator = this.animator,
                viewPortHandler = this.viewPortHandler,
                radius = radius,
            )
    }

    private fun setupAxis(data: List<ChartValue>) {
        // Configure x-axis (bottom)
        xAxis.apply {
            setDrawGridLines(false)
            disableGridDashedLine()
            setDrawLabels(true)
            setTextColor(ContextCompat.getColor(context, R.color.grey_light))
            position = XAxis.XAxisPosition.BOTTOM
            // Reads the axis maximum as it stands before setData assigns the new data, so the
            // label count follows the range the chart already holds.
            labelCount = axisMaximum.toInt()
            setAxisLineColor(Color.TRANSPARENT)
            // Labels come from the same list that feeds the bars.
            valueFormatter = LabelFormatter(data = data)
        }

        // Configure y-axis (left and right)
        axisLeft.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setTextColor(Color.WHITE)
            // Six times the system's scaled font density; at a scaled density of 2 the size passed
            // is 12.
            textSize = 6f * Resources.getSystem().displayMetrics.scaledDensity
        }

        axisRight.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
        }
    }

    fun setData(values: List<ChartValue>) {

        setupAxis(values)

        // Entries and colours are built in the same order as values, so bar i gets the colour of
        // values[i].
        val entries = ArrayList<BarEntry>(values.size)
        values.forEach { v ->
            entries.add(BarEntry(v.x, v.y))
        }

        val dataSet = BarDataSet(entries, null)
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)

        // Each colour is a resource id resolved to an ARGB int here; an unknown id makes
        // ContextCompat.getColor throw Resources.NotFoundException.
        dataSet.colors = ArrayList<Int>(values.size)
            .apply {
                values.forEach { v ->
                    add(ContextCompat.getColor(context, v.color))
                }
            }

        val dataSets = mutableListOf<IBarDataSet>().apply {
            add(dataSet)
        }
        this.data = BarData(dataSets)

        // The chart is told that the data changed before the 300 ms linear animation grows the
        // bars from the axis.
        notifyDataSetChanged()
        animateY(300, Easing.Linear)
    }
}
