/*
 * Describes one row of the paged training search list. DIFF tells the paging adapter how to
 * compare rows across updates.
 */
package train.search

import androidx.recyclerview.widget.DiffUtil
import app.model.TrainingCategory

data class TrainingItem(
    val contentIdentifier: String,
    val contentTitle: String,
    val audioFileIdentifier: String,
    val duration: String,
    val dayId: Long,
    val trainingCategory: TrainingCategory,
    val isLesson: Boolean,
    val requiresSubscription: Boolean
) {

    /**
     * The printed name is SearchTrainingItem, not the class name, and it lists every field.
     */
    override fun toString(): String =
        "SearchTrainingItem(contentIdentifier=$contentIdentifier, contentTitle=$contentTitle, " +
            "audioFileIdentifier=$audioFileIdentifier, duration=$duration, dayId=$dayId, " +
            "trainingCategory=$trainingCategory, isLesson=$isLesson, " +
            "requiresSubscription=$requiresSubscription)"

    companion object {
        @JvmField
        val DIFF = object : DiffUtil.ItemCallback<TrainingItem>() {
            // Rows count as the same item only when every field is equal, so an edited row is
            // handled as a removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(
                oldItem: TrainingItem,
                newItem: TrainingItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: TrainingItem,
                newItem: TrainingItem
            ) = oldItem == newItem
        }
    }
}
