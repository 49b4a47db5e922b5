/*
 * Pages a list of section headers (view type 0) and training items (view type 1) into a
 * RecyclerView, and answers the sticky-header decoration's queries about which rows are headers
 * and how to fill the pinned header. Training rows can be tapped to toggle them in an ordered
 * selection. Each row shows its 1-based place in that selection, and every change passes the whole
 * list to the ChipListUpdater. A selected self-guided training is never removed; tapping it
 * instead sends a message to the ErrorSnackbarAction.
 */
package com.quararo.train.workout_choose_trainings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.train.choose.ChipListUpdater
import app.model.TrainingCategory
import app.train.choose.ErrorSnackbarAction
import com.velvevia.R
import com.velvevia.databinding.ChooseTrainingItemBinding
import com.velvevia.databinding.ChooseTrainingSectionBinding
import logging.AppLogger

class ChooseTrainingsAdapter(
    private val itemListener: ChipListUpdater,
    private val sectionListener: ErrorSnackbarAction
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(
    ListItem.diffCallback
), StickyHeaderDecoration.StickyHeaderListener {

    /**
     * Selection in tap order. The listener receives this same list object, and membership checks
     * go through ListItem equality.
     */
    val selectedItems: MutableList<ListItem> = mutableListOf()

    /**
     * Returns false for a null item or for an index the adapter rejects. The rejection is logged
     * rather than thrown, so callers can probe indices freely.
     */
    override fun isHeaderPosition(index: Int): Boolean {
        return try {
            val item = getItem(index)
            // View type 0 is the section header
            item != null && item.viewType == 0
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.info("Error getting item: $e")
            false
        }
    }

    /**
     * Only a SectionItem changes the header. The header view must be a TextView, or the cast
     * throws.
     */
    override fun bindHeader(headerPosition: Int, header: View) {
        when (val item = getItem(headerPosition)) {
            is ListItem.SectionItem -> {
                val view = header as TextView
                view.text = item.moduleName
            }
            else -> {}
        }
    }

    /**
     * Walks backward to the nearest header at or before index. For example, with headers at 0 and
     * 5, index 7 checks 7, 6 and 5 and returns 5. If no header is found it returns 0.
     */
    override fun getHeaderIndex(index: Int): Int {
        var position = index
        do {
            if (isHeaderPosition(position)) {
                return position
            }
            position-- // Move to the previous position if not a header
        } while (position >= 0)
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Throws when getItem returns null, so every bound position needs a loaded item.
        return getItem(position)?.viewType ?: throw IllegalArgumentException("View type not found")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: ListItem? = getItem(position)
        when (getItemViewType(position)) {
            // Section header
            0 -> {
                item as ListItem.SectionItem
                val holder = viewHolder as SectionViewHolder
                holder.binding.moduleName.text = item.moduleName
            }

            // Training item
            1 -> {
                item as ListItem.DayItem
                val holder = viewHolder as ItemViewHolder
                val training = item.day.training
                // indexOf gives -1 for an unselected item, so count is 0. The third selected item
                // shows 3.
                val count = selectedItems.indexOf(item) + 1
                holder.binding.contentTitle.text = training?.contentTitle
                holder.binding.duration.text = training?.duration
                holder.binding.cardNumber.isSelected = selectedItems.contains(item)
                holder.binding.cardNumber.text = count.toString()
                holder.binding.root.setOnClickListener {
                    if (selectedItems.contains(item)) {
                        // Once selected, a self-guided training stays selected, and only the
                        // message is shown.
                        if (item.day.training?.trainingCategory == TrainingCategory.SELF_GUIDED_TRAINING) {
                            sectionListener.onError(
                                "To add more mindful moments play the 'Welcome to your mindful moments' from the start.",
                                holder.binding.root
                            )
                        } else {
                            selectedItems.remove(item)
                            itemListener(selectedItems)
                        }
                    } else {
                        // The listener gets the whole selection in order, new item last.
                        selectedItems.add(item)
                        itemListener(selectedItems)
                    }
                }
            }

            else -> throw IllegalArgumentException("View type not found")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Section header
            0 -> {
                // attachToRoot is false because RecyclerView adds the view itself.
                val view =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.choose_training_section, viewGroup, false)
                val binding = ChooseTrainingSectionBinding.bind(view)
                SectionViewHolder(binding)
            }

            // Training item
            1 -> {
                val view =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.choose_training_item, viewGroup, false)
                val binding = ChooseTrainingItemBinding.bind(view)
                ItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException("View type not found")
        }

    }

    inner class SectionViewHolder(val binding: ChooseTrainingSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: ChooseTrainingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
