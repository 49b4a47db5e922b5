/*
 * Shows daily challenge rows followed by a footer in a RecyclerView, with list changes diffed by
 * DailyChallengeItem.ITEM_CALLBACK. getItemViewType reads the type from each item, and
 * onCreateViewHolder uses it to build either a DailyChallengeListItem view or the inflated footer
 * binding. onBindViewHolder then fills in the row and wires its clicks. Taps on a row's check icon
 * reach onCheckListener with a DailyChallenge, while taps on the footer call onItemListener with
 * no arguments.
 */
package com.velvevia.feature.stats.dailychallenges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.feature.stats.R
import com.velvevia.feature.stats.dailychallenges.DailyChallengeItem.FooterItem
import com.velvevia.feature.stats.dailychallenges.DailyChallengeItem.ListItem
import com.velvevia.feature.stats.home.DailyChallengeListItem
import com.velvevia.databinding.FooterBinding
import app.model.DailyChallenge
import app.stats.dailychallenge.DailyChallengeClickListener

internal class DailyChallengesAdapter(
    private val onCheckListener: (DailyChallenge) -> Unit,
    private val onItemListener: (() -> Unit)
) : ListAdapter<DailyChallengeItem, RecyclerView.ViewHolder>(DailyChallengeItem.ITEM_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ListItem.VIEW_TYPE -> {
                val context = parent.context
                // The row view is built in code rather than inflated, so its layout params are set
                // here: full parent width, and height wrapping its content.
                val listItemView = DailyChallengeListItem(context)
                listItemView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                ListItemViewHolder(listItemView)
            }

            FooterItem.VIEW_TYPE -> {
                FooterViewHolder(
                    binding = FooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Only the two types returned by getViewType are supported; any other value
                // throws.
                throw IllegalArgumentException("View type {$viewType} not found")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListItemViewHolder) {
            // The cast holds because a ListItemViewHolder is only created for ListItem.VIEW_TYPE,
            // and only ListItem returns that type.
            val listItem = getItem(position) as ListItem
            holder.listItemView.apply {
                // Holders are reused, so the expanded state is set on every bind rather than once
                // when the holder is created.
                setExpanded(true)
                setDailyChallenge(
                    challenge = DailyChallenge(
                        id = listItem.id,
                        description = listItem.description,
                        title = listItem.title,
                        dayId = listItem.dayId,
                        completed = listItem.isCompleted
                    )
                )
                // A tap flips the row and hands the challenge with the state now shown to
                // onCheckListener, so a second tap unticks it again.
                ivCheck.setOnClickListener(DailyChallengeClickListener(holder, this@DailyChallengesAdapter, listItem))
            }
        } else if (holder is FooterViewHolder) {
            // The listener is set again on each bind. It calls the no-argument function property,
            // not the one-argument overload below.
            holder.binding.root.setOnClickListener {
                onItemListener()
            }
        } else {
            throw IllegalArgumentException("View type not found")
        }
    }

    /** The check listener under the name the rows' click listener calls it by. */
    internal fun onItemListener(challenge: DailyChallenge) = onCheckListener(challenge)

    override fun getItemViewType(position: Int): Int {
        // Delegates to the item itself, so the list's contents decide which holder each position
        // gets.
        return getItem(position).getViewType()
    }

    inner class ListItemViewHolder(val listItemView: DailyChallengeListItem) :
        RecyclerView.ViewHolder(listItemView)

    inner class FooterViewHolder(val binding: FooterBinding) : RecyclerView.ViewHolder(binding.root)
}
