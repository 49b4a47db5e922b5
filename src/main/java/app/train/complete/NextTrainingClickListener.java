/*
 * Handles a "next" click in one of two ways, chosen by mode. On the training complete screen it
 * opens the next day's training audio, or the paywall if that day needs a subscription. In the
 * workout menu sheet it returns the workout as a result and closes the sheet.
 */
package app.train.complete;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.quararo.train.training_complete.TrainingCompleteFragment;
import com.quararo.train.workout_menu.WorkoutMenuBottomSheetFragment;
import com.library.data.model.Day;

import trainingaudio.ModuleStateArgs;
import app.model.Training;
import app.model.Workout;
import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;
import androidx.core.os.BundleKt;
import results.FragmentResults;
import kotlin.Pair;

public final class NextTrainingClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public NextTrainingClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0: training complete screen; any other value: workout menu sheet
        switch (mode) {
            case 0: {
                // Mode 0 requires the fragment to be a TrainingCompleteFragment; any other type
                // throws ClassCastException.
                TrainingCompleteFragment trainingCompleteFragment = (TrainingCompleteFragment) fragment;
                // The next day is used without a null check, so the navigation arguments must
                // always carry one.
                Day nextTrainingDay = trainingCompleteFragment.getNavArgs().getTrainingCompleteArgs().getNextTrainingDay();
                // Only days that do not require a subscription open audio; all others go to
                // PayWallLink instead.
                if (!nextTrainingDay.getRequiresSubscription()) {
                    Training training = nextTrainingDay.getTraining();
                    String contentIdentifier = null;
                    if (training != null) {
                        contentIdentifier = training.getContentIdentifier();
                    }
                    // A missing training or identifier becomes "", so the arguments never hold
                    // null. The last argument is false here, where CurrentLessonClickListener
                    // passes true.
                    ModuleStateArgs state = new ModuleStateArgs(contentIdentifier == null ? "" : contentIdentifier, 0L, false);
                    ModuleNavigator.navigateToLink(trainingCompleteFragment, new ModuleNavDirections.TrainingAudio(state), ModuleNavigator.forwardNavOptions);
                } else {
                    // The paywall is reached through the same forward options as the audio link.
                    ModuleNavigator.navigateToLink(trainingCompleteFragment, ModuleNavDirections.PayWallLink.INSTANCE, ModuleNavigator.forwardNavOptions);
                }
                return;
            }
            default: {
                Pair[] pairs = new Pair[1];
                WorkoutMenuBottomSheetFragment workoutMenuFragment = (WorkoutMenuBottomSheetFragment) fragment;
                Workout workout = workoutMenuFragment.getNavArgs().getWorkoutMenuArgs().getWorkout();
                // The workout goes under the "workout" key of "workout_action", which is distinct
                // from the "edit_workout" key used by CurrentLessonClickListener.
                pairs[0] = new Pair<>("workout", workout);
                FragmentResults.setFragmentResult(BundleKt.bundleOf(pairs), workoutMenuFragment, "workout_action");
                // The result is set before navigating back, so it is already stored when the sheet
                // closes.
                ModuleNavigator.navigateBack(workoutMenuFragment);
                return;
            }
        }
    }
}
