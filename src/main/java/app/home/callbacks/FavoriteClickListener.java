/*
 * Toggles the clicked view's selected state and mirrors it into the home screen, both as the
 * fragment's dim flag and as a daily-challenge update action.
 */
package app.home.callbacks;

import android.view.View;

import app.model.DailyChallenge;

import com.velvevia.feature.home.HomeAction;
import com.velvevia.feature.home.HomeFragment;

public final class FavoriteClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final DailyChallenge favoriteMapper;

    public FavoriteClickListener(HomeFragment fragment, DailyChallenge favoriteMapper) {
        this.fragment = fragment;
        this.favoriteMapper = favoriteMapper;
    }

    @Override
    public final void onClick(View view) {
        // The toggle comes first, so each later isSelected read sees the new state.
        view.setSelected(!view.isSelected());
        this.fragment.setDimmed(view.isSelected());
        // With no challenge the action carries null rather than a copy marked with the new
        // completion state.
        this.fragment.getViewModel().onAction(new HomeAction.UpdateDailyChallenge(favoriteMapper != null ? favoriteMapper.copyWithCompleted(view.isSelected()) : null));
    }
}
