/*
 * Binds each DayItem to a day row with a training part and an optional lesson part, showing either
 * the open view or a lock view for each depending on requiresSubscription. Taps go out through the
 * three constructor callbacks: open views call onTrainingClick with whether the lesson was tapped,
 * lock views call onAttachmentClick, and the favorite button calls onSwitchClick with its new
 * state.
 */
package app.train.moduleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R
import com.velvevia.databinding.DayItemBinding

class DayItemAdapter(
    val onTrainingClick: (DayItem, Boolean) -> Unit,
    val onAttachmentClick: () -> Unit,
    val onSwitchClick: (DayItem, Boolean) -> Unit
) : ListAdapter<DayItem, DayItemAdapter.DayViewHolder>(DayItem.diffCallback) {

    inner class DayViewHolder(val binding: DayItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every visibility, text and selected state is set on each bind, since a recycled holder still
     * carries the previous day's values.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = getItem(position)
        val dayNumber = day.id.toString()
        val training = day.training
        val lesson = day.lesson

        holder.binding.apply {
            val requiresSubscription = day.requiresSubscription

            // Exactly one of the training view and its lock view is visible; for example
            // requiresSubscription true shows only the lock.
            trainingView.visibility = if (!requiresSubscription) View.VISIBLE else View.GONE
            lockView.visibility = if (requiresSubscription) View.VISIBLE else View.GONE

            root.run {
                dayTitle.text = context.getString(
                    R.string.day_title,
                    dayNumber,
                    training?.duration
                )

                dayDescription.text = training?.contentTitle

                // A null training hides the badge, as null == true is false.
                completedBadge.visibility = if (training?.isCompleted == true) View.VISIBLE else View.GONE

                if (requiresSubscription) {
                    lockView.setOnClickListener {
                        onAttachmentClick()
                    }
                } else {
                    trainingView.setOnClickListener {
                        // false marks the training row; the lesson row below passes true.
                        onTrainingClick(day, false)
                    }
                }
                favoriteButton.isSelected = training?.isFavorite == true

                // The tap flips the button first, and the callback gets the new selected state,
                // not the state captured at bind.
                favoriteButton.setOnClickListener {
                    favoriteButton.isSelected = !favoriteButton.isSelected
                    onSwitchClick(day, favoriteButton.isSelected)
                }
            }

            // With no lesson the whole group and both of its views are hidden; with a lesson, one
            // of the open and lock views shows.
            lessonGroup.visibility = if (lesson != null) View.VISIBLE else View.GONE

            lessonView.visibility = if (lesson != null && !requiresSubscription) View.VISIBLE else View.GONE

            lessonLockView.visibility = if (lesson != null && requiresSubscription) View.VISIBLE else View.GONE

            lessonDuration.text = root.context.getString(
                R.string.day_duration,
                dayNumber,
                lesson?.duration
            )

            lessonTitle.text = lesson?.contentTitle

            completedIcon.visibility = if (lesson?.isCompleted == true) View.VISIBLE else View.GONE

            if (requiresSubscription) {
                lessonLockView.setOnClickListener {
                    onAttachmentClick()
                }
            } else {
                lessonView.setOnClickListener {
                    onTrainingClick(day, true)
                }
            }

            descriptionText.text = day.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = DayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }
}
