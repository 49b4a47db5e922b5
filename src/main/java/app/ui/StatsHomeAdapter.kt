/*
 * Shows the stats home list of GrowItem entries, diffed through GrowItem.DIFF_CALLBACK. Each
 * item's own viewType number picks its holder: 4 for progress, 2 for daily challenges and 3 for
 * the chart. Each holder casts the item to the type it expects in bind. Route taps go to
 * homeListener, and challenge check taps go through the listener classes built with the holder,
 * the adapter and the item.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.FilterCategory
import app.resources.ResourceProvider
import app.ui.GrowItem.CurrentMentalFitness
import app.ui.GrowItem.DailyChallenges
import com.velvevia.R
import app.ui.chart.ChartDataBuilder
import callbacks.IndexedCallback
import com.velvevia.feature.stats.home.databinding.ItemBinding
import com.velvevia.feature.stats.home.databinding.ProgressBinding
import com.velvevia.feature.stats.home.databinding.SectionBinding
import kotlin.math.roundToInt

class StatsHomeAdapter(
        private val homeListener: NavigateAction,
        private val resources: ResourceProvider,
        private val chartListener: DualSupplier,
        @JvmField val onChallengeChecked: IndexedCallback,
) : ListAdapter<GrowItem, RecyclerView.ViewHolder>(GrowItem.DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * An item whose viewType is not 2, 3 or 4 throws IllegalArgumentException here, so every
     * GrowItem subtype must report one of these numbers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                4 -> ProgressViewHolder(
                        ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
                2 -> DailyChallengeViewHolder(
                        ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
                3 -> ChartViewHolder(
                        SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
                else -> throw IllegalArgumentException("View type {$viewType} not found")
            }

    /**
     * The cast holds because every holder created above extends BaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(getItem(position))
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: GrowItem)
    }

    inner class DailyChallengeViewHolder(@JvmField val binding: ItemBinding) :
            BaseViewHolder(binding.root) {

        /**
         * The first row always takes items.first(), while the second takes getOrNull(1), so it may
         * be given null. Each check tap is ignored when the holder is no longer attached to an
         * adapter or has NO_POSITION, which happens during removal. setExpanded(false) on every
         * bind makes recycled rows start collapsed.
         */
        override fun bind(item: GrowItem) {
            val items = (item as DailyChallenges).items

            binding.root.setOnClickListener {
                homeListener.onRouteClicked(textId = Text.SEE_ALL)
            }

            binding.first.apply {
                setDailyChallenge(items.first())
                ivCheck.setOnClickListener {
                    bindingAdapter?.let {
                        val pos = bindingAdapterPosition
                        if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                        ItemCheckClickListener(this@DailyChallengeViewHolder, this@StatsHomeAdapter, item).onClick(ivCheck)
                    }
                }
                setExpanded(false)
            }
            binding.second.apply {
                setDailyChallenge(items.getOrNull(1))
                ivCheck.setOnClickListener {
                    bindingAdapter?.let {
                        val pos = bindingAdapterPosition
                        if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                        SecondItemClickListener(this@DailyChallengeViewHolder, this@StatsHomeAdapter, item).onClick(ivCheck)
                    }
                }
                setExpanded(false)
            }
        }
    }

    inner class ProgressViewHolder(private val binding: ProgressBinding) :
            BaseViewHolder(binding.root) {

        override fun bind(item: GrowItem) {
            val current = item as CurrentMentalFitness
            binding.button.setOnClickListener {
                homeListener.onRouteClicked(textId = Text.CHECKIN, arguments = bundleOf(KEY_POSTPONE_CHECKIN to true))
            }
            val average = current.weekAverage

            bindText(binding.text, R.string.stats_daily_score_summary, arrayOf(average))

            // The average is scaled by ten and rounded for the indicator, so 3.46 becomes 35.
            val progress = (average * 10).roundToInt()

            binding.indicator.progress = progress

            binding.button.setOnClickListener {
                homeListener.onRouteClicked(textId = Text.CHECKIN, arguments = bundleOf(KEY_POSTPONE_CHECKIN to true))
            }
        }
    }

    inner class ChartViewHolder(@JvmField val binding: SectionBinding) :
            BaseViewHolder(binding.root) {

        /**
         * The y axis spans 0 to 5 in steps of 1. The x axis runs from the week-start epoch day to
         * today with half a day of padding on each side, so 94 to 100 becomes 93.5 to 100.5 and
         * the first and last days sit inside the axis.
         */
        override fun bind(item: GrowItem) {
            (item as OverallMentalFitness).apply {
                binding.chart.apply {
                    with(axisLeft) {
                        axisMaximum = 5F
                        axisMinimum = 0F
                        granularity = 1F
                    }
                    xAxis.apply {
                        axisMinimum = (OverallMentalFitness.weekStartEpochDay - .5).toFloat()
                        axisMaximum = (OverallMentalFitness.todayEpochDay + .5).toFloat()
                        granularity = 1F
                    }
                }
                binding.toggleGroup.apply {
                    // A view holder bound again drops the listener of its earlier item first.
                    clearOnButtonCheckedListeners()
                    addOnButtonCheckedListener(
                            ToggleCheckedListener(
                                    this@ChartViewHolder, item
                            )
                    )
                    // This runs after the new listener is attached, so that listener sees the
                    // all-time selection whenever this call changes the checked button.
                    check(R.id.btn_all_time)
                }

                binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE


                // The data is built from all of the item's scores with the ALL filter, whichever
                // toggle button is checked at this point.
                binding.chart.setData(ChartDataBuilder.build(
                        items = items,
                        filterCategory = FilterCategory.AllFilter.ALL
                ))


            }
        }
    }
}
