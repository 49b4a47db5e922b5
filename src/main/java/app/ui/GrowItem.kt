/*
 * Defines the rows a RecyclerView list can show as a sealed hierarchy, where each subtype passes a
 * fixed view type and a shared DiffUtil callback compares rows.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import app.model.DailyChallenge
import app.util.epochDay
import java.util.Calendar
import java.util.TimeZone

sealed class GrowItem(val viewType: Int) {

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<GrowItem> = object : DiffUtil.ItemCallback<GrowItem>() {

            override fun areContentsTheSame(oldItem: GrowItem, newItem: GrowItem): Boolean {
                return oldItem == newItem
            }

            // Identity also uses full data-class equality, so a row whose data changed is treated
            // as removed and inserted rather than updated.
            override fun areItemsTheSame(oldItem: GrowItem, newItem: GrowItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    data class DailyChallenges(@JvmField val items: ArrayList<DailyChallenge>) : GrowItem(viewType = 2)

    data class OverAllMentalFitness (val data: ArrayList<WeekFitnessScore>) : GrowItem(viewType = 3) {

        companion object {
            // Current day in UTC and the first day of the seven-day range ending today
            val todayEpochDay: Long = Calendar.getInstance().also {
                it.timeZone = TimeZone.getTimeZone("UTC")
            }.time.epochDay

            /**
             * Both values are set once, when the companion first loads, and do not advance past
             * midnight; for example, a today of 19000 gives 18994.
             */
            val weekStartEpochDay = todayEpochDay - 6
        }
    }

    data class CurrentMentalFitness (val weekAverage: Float) : GrowItem(viewType = 4)
}
