/*
 * Holds one day of a module as a row for the day list, with a DiffUtil callback that the list
 * adapter uses to match old and new rows when a new list is submitted.
 */
package app.train.moduleview

import androidx.recyclerview.widget.DiffUtil
import app.model.Attachment
import app.model.DailyChallenge
import app.model.Training
import com.library.data.model.Day
import com.library.data.model.Lesson

data class DayItem(
    val id: Long,
    val requiresSubscription: Boolean,
    val description: String,
    val training: Training?,
    val lesson: Lesson?,
    val dailyChallenge: DailyChallenge?,
    val attachment: Attachment?,
    val moduleId: Long
) {
    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<DayItem>() {
            // Two rows count as the same item only when every field is equal, by data class
            // equality.
            override fun areItemsTheSame(
                oldItem: DayItem,
                newItem: DayItem
            ) = oldItem == newItem

            // Contents are compared by id alone.
            override fun areContentsTheSame(
                oldItem: DayItem,
                newItem: DayItem
            ) = oldItem.id == newItem.id
        }
    }
}

/** The day as a row of the day list, field for field. */
fun Day.toDayItem() = DayItem(id, requiresSubscription, description, training, lesson, dailyChallenge, attachment, moduleId)
