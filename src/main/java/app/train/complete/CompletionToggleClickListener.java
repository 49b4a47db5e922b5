/*
 * Toggles a view's selected state and tells the training-complete view model to add or remove the
 * current training day as a favourite, matching the new state.
 */
package app.train.complete;

import android.view.View;

import com.quararo.train.training_complete.TrainingCompleteArgs;
import com.quararo.train.training_complete.TrainingCompleteEvent;
import com.quararo.train.training_complete.TrainingCompleteFragment;
import com.quararo.train.training_complete.TrainingCompleteViewModel;


public final class CompletionToggleClickListener implements View.OnClickListener {

    public final TrainingCompleteFragment fragment;
    public final TrainingCompleteArgs args;

    public CompletionToggleClickListener(
            TrainingCompleteFragment fragment,
            TrainingCompleteArgs args
    ) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(View view) {
        TrainingCompleteViewModel viewModel = fragment.getViewModel();
        // The state is flipped first and then read back, so the event follows the state after the
        // click. For example, an unselected view becomes selected and sends AddFavorite with the
        // current day's id.
        view.setSelected(!view.isSelected());
        if (view.isSelected())
            viewModel.onAction(new TrainingCompleteEvent.AddFavorite(args.getCurrentTrainingDay().getId()));
        else
            viewModel.onAction(new TrainingCompleteEvent.RemoveFavorite(args.getCurrentTrainingDay().getId()));
    }
}
