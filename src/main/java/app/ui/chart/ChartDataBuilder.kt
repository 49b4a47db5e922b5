package app.ui.chart

import app.model.FilterCategory
import app.ui.GrowItem
import app.ui.WeekFitnessScore
import com.velvevia.R
import l3.ChartValue
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Builds the stats chart's bars: one per day of the week ending today, the day's average score. */
object ChartDataBuilder {

    /**
     * Each day from weekStartEpochDay to todayEpochDay gets a bar at x = its day number, labelled with its weekday's
     * first letter, as high as the average of that day's scores in [filterCategory] (every category when null);
     * a day without scores gets an empty grey bar.
     */
    @JvmStatic
    fun build(items: List<WeekFitnessScore>, filterCategory: FilterCategory?): List<ChartValue> {
        // UTC, so a day number maps to its own weekday in every device time zone; a local zone
        // could shift a label by one day.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return (GrowItem.OverAllMentalFitness.weekStartEpochDay..GrowItem.OverAllMentalFitness.todayEpochDay).map { day ->
            val scores = items.filter { it.timestamp == day && (filterCategory == null || it.category == filterCategory) }
            // Day number to milliseconds at midnight UTC, e.g. day 2 is 2 × 86400000 = 172800000
            // ms.
            calendar.timeInMillis = TimeUnit.DAYS.toMillis(day)
            // The first letter of the short weekday name in the device locale, so two days can
            // share a letter.
            val label = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, java.util.Locale.getDefault())
                ?.take(1) ?: ""
            // Empty days are kept as zero-height bars, so the week has one bar per day.
            if (scores.isEmpty()) ChartValue(label, day.toFloat(), 0F, R.color.grey_mid)
            else ChartValue(label, day.toFloat(), scores.map { it.score }.average().toFloat(), R.color.chart_bar)
        }
    }
}
