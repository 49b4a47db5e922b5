/*
 * Shows paged trainings in a RecyclerView, binding each row's title and duration. It compares
 * pages with TrainingItem.DIFF and sends row taps to the ItemClickHandler.
 */
package train.search

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchTrainingItemBinding
import logging.AppLogger

class TrainingListAdapter(val onItemClick: ItemClickHandler) :
    PagingDataAdapter<TrainingItem, TrainingListAdapter.TrainingViewHolder>(
        TrainingItem.DIFF
    ) {

    inner class TrainingViewHolder(val binding: SearchTrainingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        /**
         * attachToParent is false because RecyclerView attaches the row view itself.
         */
        val binding = SearchTrainingItemBinding.inflate(layoutInflater, parent, false)
        return TrainingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) {
        // getItem returns null for a position whose page has not been loaded yet. That case is
        // logged and the row is left unbound.
        val training = getItem(position)
        if (training == null) {
            AppLogger.info("Training/Lesson not found for the position: $position")
            return
        }

        val binding = holder.binding
        binding.titleText.text = training.contentTitle
        binding.durationText.text = training.duration
        // The listener is reset on every bind, so a recycled holder reports the item it now shows.
        binding.root.setOnClickListener { onItemClick(training) }
    }

}
