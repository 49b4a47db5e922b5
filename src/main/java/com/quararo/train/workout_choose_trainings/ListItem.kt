/*
 * Rows of the chooser list: module section headers use view type 0 and day rows use view type 1.
 */
package com.quararo.train.workout_choose_trainings

import androidx.recyclerview.widget.DiffUtil
import com.library.data.model.Day

sealed class ListItem(open val viewType: Int) {
    data class SectionItem(val moduleName: String) : ListItem(0)
    data class DayItem(val day: Day, val isSelected: Boolean) : ListItem(1) {
        override fun toString(): String = "ListItem(day=$day, isSelected=$isSelected)"
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            // Identity is full equality, so when isSelected flips, DiffUtil treats the change as
            // one row removed and another inserted, not as an update.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
