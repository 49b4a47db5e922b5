/*
 * Row model for WorkoutAdapter. It carries the same fields that the click handlers copy back into
 * a Workout.
 */
package app.workout

import androidx.recyclerview.widget.DiffUtil
import app.model.WorkoutTraining
import java.util.Date

data class WorkoutItem(
    val id: Long,
    val title: String,
    val scheduledDate: Date,
    val trainings: List<WorkoutTraining>,
    val duration: Float,
    val calendarEnabled: Boolean,
    val notificationsEnabled: Boolean
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WorkoutItem>() {
            // Identity uses full equality, so a change to any field makes it a different item.
            // DiffUtil then removes and inserts that row instead of updating it in place.
            override fun areItemsTheSame(oldItem: WorkoutItem, newItem: WorkoutItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: WorkoutItem, newItem: WorkoutItem) = oldItem == newItem
        }
    }
}
