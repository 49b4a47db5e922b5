/*
 * Click handler for the second daily challenge. It flips the second checkbox and passes the second
 * DailyChallenge, copied with the new checked state, to onChallengeChecked.
 */
package app.ui;

import android.view.View;

import callbacks.IndexedCallback;
import com.velvevia.feature.stats.home.databinding.ItemBinding;
import app.model.DailyChallenge;

import java.util.ArrayList;

public final class SecondItemClickListener implements View.OnClickListener {
  public final StatsHomeAdapter.DailyChallengeViewHolder holder;
  public final StatsHomeAdapter owner;
  public final GrowItem adapter;

  public SecondItemClickListener(StatsHomeAdapter.DailyChallengeViewHolder itemViewHolder, StatsHomeAdapter screenActions, GrowItem growItem) {
    this.holder = itemViewHolder;
    this.owner = screenActions;
    this.adapter = growItem;
  }

  @Override
  public final void onClick(View view) {
    ItemBinding itemBinding = this.holder.binding;
    itemBinding.secondChallenge.setChecked(!itemBinding.secondChallenge.checked);
    IndexedCallback callback = this.owner.onChallengeChecked;
    ArrayList items = ((GrowItem.DailyChallenges) this.adapter).items;
    // Index 1 exists only when there are at least two items. With a single item, size 1 is below 2
    // and the callback receives null.
    DailyChallenge dailyChallenge = (DailyChallenge) (items.size() < 2 ? null : (DailyChallenge) items.get(1));
    callback.invoke(dailyChallenge != null ? dailyChallenge.copyWithCompleted(itemBinding.secondChallenge.checked) : null);
  }
}
