/*
 * Click handler for the first daily challenge. It flips the first checkbox, then passes the first
 * DailyChallenge, copied with the new checked state, to onChallengeChecked. If the list is empty,
 * it passes null.
 */
package app.ui;

import android.view.View;

import callbacks.IndexedCallback;
import com.velvevia.feature.stats.home.databinding.ItemBinding;
import app.model.DailyChallenge;

public final class ItemCheckClickListener implements View.OnClickListener {
  public final StatsHomeAdapter.DailyChallengeViewHolder holder;
  public final StatsHomeAdapter owner;
  public final GrowItem adapter;

  public ItemCheckClickListener(StatsHomeAdapter.DailyChallengeViewHolder itemViewHolder, StatsHomeAdapter screenActions, GrowItem growItem) {
    this.holder = itemViewHolder;
    this.owner = screenActions;
    this.adapter = growItem;
  }

  @Override
  public final void onClick(View view) {
    ItemBinding itemBinding = this.holder.binding;
    // The checked value read after setChecked is what gets copied, so the callback sees the state
    // after the click; adapter must be a DailyChallenges item.
    itemBinding.firstChallenge.setChecked(!itemBinding.firstChallenge.checked);
    IndexedCallback callback = this.owner.onChallengeChecked;
    DailyChallenge dailyChallenge = (DailyChallenge) kotlin.collections.CollectionsKt.firstOrNull(((GrowItem.DailyChallenges) this.adapter).items);
    callback.invoke(dailyChallenge != null ? dailyChallenge.copyWithCompleted(itemBinding.firstChallenge.checked) : null);
  }
}
