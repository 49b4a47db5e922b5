package app.stats.dailychallenge

import android.view.View
import com.velvevia.feature.stats.dailychallenges.DailyChallengeItem
import com.velvevia.feature.stats.dailychallenges.DailyChallengesAdapter

/**
 * [View.OnClickListener] of a [DailyChallengesAdapter.ListItemViewHolder]. It toggles the item's check state
 * and passes the updated challenge to the adapter's item listener.
 */
internal class DailyChallengeClickListener(
    private val viewHolder: DailyChallengesAdapter.ListItemViewHolder,
    private val adapter: DailyChallengesAdapter,
    private val item: DailyChallengeItem.ListItem,
): View.OnClickListener {

    /**
     * The view's check state is flipped first, and that new value becomes isCompleted, so the
     * listener always receives the state now shown rather than the one the item was bound with.
     */
    override fun onClick(v: View) {
        viewHolder.listItemView.apply {
            setChecked(!checked)
            adapter.onItemListener(
                this@DailyChallengeClickListener.item.copy(
                    isCompleted = checked
                ).toDailyChallenge()
            )
        }
    }
}
