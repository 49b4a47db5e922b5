/*
 * Models the rows of the daily challenges list as either a challenge row or a single footer. Each
 * item reports its own view type so the adapter can choose a holder, and ITEM_CALLBACK lets
 * ListAdapter diff old and new lists.
 */
package com.velvevia.feature.stats.dailychallenges

import androidx.recyclerview.widget.DiffUtil
import app.model.DailyChallenge

sealed class DailyChallengeItem {
    data class ListItem(
        val id: String,
        val description: String,
        val title: String,
        val dayId: Long,
        val isCompleted: Boolean,
    ) : DailyChallengeItem() {
        /**
         * Declared in the body rather than the constructor, so it is left out of the data class's
         * equals, hashCode and copy.
         */
        private val viewType: Int = VIEW_TYPE

        companion object {
            const val VIEW_TYPE = 1
        }

        override fun getViewType(): Int {
            return viewType
        }

        /** The challenge this row shows. */
        fun toDailyChallenge() = DailyChallenge(id, description, title, dayId, isCompleted)

    }

    /**
     * A singleton, so every footer compares equal to every other and the footer row stays in place
     * across list updates.
     */
    object FooterItem : DailyChallengeItem() {
        const val VIEW_TYPE = 2
        override fun getViewType(): Int {
            return VIEW_TYPE
        }
    }

    abstract fun getViewType(): Int

    companion object {
        val ITEM_CALLBACK: DiffUtil.ItemCallback<DailyChallengeItem> =
            object : DiffUtil.ItemCallback<DailyChallengeItem>() {
                override fun areItemsTheSame(
                    oldItem: DailyChallengeItem,
                    newItem: DailyChallengeItem
                ): Boolean {
                    // Items match only when every field is equal. A row whose isCompleted flips is
                    // therefore treated as one item removed and another inserted, not as a changed
                    // item.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: DailyChallengeItem,
                    newItem: DailyChallengeItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

}
