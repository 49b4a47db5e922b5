/*
 * RecyclerView list adapter that draws WorkoutItem rows and attaches two callbacks to each row. A
 * tap on the menu button goes to clickHandler and a tap anywhere else on the row goes to
 * detailHandler. List updates are diffed with WorkoutItem.DIFF_CALLBACK, so callers hand over
 * whole lists through submitList.
 */
package app.workout

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R
import app.databinding.WorkoutItemBinding
import app.util.DateFormat
import java.text.DecimalFormat

class WorkoutAdapter(
    val clickHandler: WorkoutClickHandler,
    val detailHandler: WorkoutSelectHandler
) : ListAdapter<WorkoutItem, WorkoutAdapter.WorkoutViewHolder>(WorkoutItem.DIFF_CALLBACK) {

    inner class WorkoutViewHolder(
        val binding: WorkoutItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        val binding = WorkoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WorkoutViewHolder(binding)
    }

    @SuppressLint("StringFormatInvalid")
    override fun onBindViewHolder(holder: WorkoutViewHolder, position: Int) {
        val currentList = getItem(position)
        val binding = holder.binding
        binding.titleText.text = currentList.title

        // The duration shows at most one fractional digit: 12.0 gives "12" and 12.34 gives "12.3".
        // The second argument is the number of trainings in the item.
        binding.detailsText.text = binding.root.resources.getString(
            R.string.workout_item_details,
            DecimalFormat("#.#").format(currentList.duration),
            currentList.trainings.size
        )

        binding.dateText.text = DateFormat.formatDate(currentList.scheduledDate)

        // Both listeners capture the item bound at this position. When a recycled holder is bound
        // again, its listeners are replaced with ones for the new item.
        binding.menuButton.setOnClickListener {
            clickHandler.invoke(currentList)
        }
        binding.root.setOnClickListener {
            detailHandler.invoke(currentList)
        }
    }
}
