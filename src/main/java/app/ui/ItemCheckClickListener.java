package app.ui;

import android.view.View;

import callbacks.IndexedCallback;
import databinding.ItemBinding;
import app.model.DailyChallenge;

public final class ItemCheckClickListener implements View.OnClickListener {
  public final ScreenActions.ItemViewHolder holder;
  public final ScreenActions owner;
  public final GrowItem adapter;

  public ItemCheckClickListener(ScreenActions.ItemViewHolder itemViewHolder, ScreenActions screenActions, GrowItem growItem) {
    this.holder = itemViewHolder;
    this.owner = screenActions;
    this.adapter = growItem;
  }

  @Override
  public final void onClick(View view) {
    ItemBinding itemBinding = this.holder.binding;
    // Flips the box first so the copied challenge gets the new checked state.
    itemBinding.firstChallenge.setChecked(!itemBinding.firstChallenge.checked);
    IndexedCallback callback = this.owner.onChallengeChecked;
    DailyChallenge dailyChallenge = (DailyChallenge) X5.p_2.z(((GrowItem.DailyChallenges) this.adapter).items);
    // Passes null when there is no first challenge, so the callback must accept null.
    callback.invoke(dailyChallenge != null ? DailyChallenge.copyWithCompleted(dailyChallenge, itemBinding.firstChallenge.checked) : null);
  }
}
