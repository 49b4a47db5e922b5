/*
 * Handles a click in one of two ways, chosen by mode. On the training complete screen it opens the
 * training audio module for the current day's lesson. In the workout menu sheet it returns the
 * workout as an edit result and closes the sheet.
 */
package app.train.complete;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.quararo.train.training_complete.TrainingCompleteFragment;
import com.quararo.train.workout_menu.WorkoutMenuBottomSheetFragment;
import com.library.data.model.Lesson;

import trainingaudio.ModuleStateArgs;
import app.model.Workout;
import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;
import androidx.core.os.BundleKt;
import results.FragmentResults;
import kotlin.Pair;

public final class CurrentLessonClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public CurrentLessonClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0: training complete screen; any other value: workout menu sheet
        switch (mode) {
            case 0: {
                // The casts in each branch assume mode and fragment type agree. Mode 0 with any
                // fragment other than TrainingCompleteFragment throws ClassCastException.
                TrainingCompleteFragment trainingFragment = (TrainingCompleteFragment) fragment;
                Lesson lesson = trainingFragment.getNavArgs().getTrainingCompleteArgs().getCurrentTrainingDay().getLesson();
                String contentIdentifier = lesson != null ? lesson.getContentIdentifier() : null;
                // A missing lesson or content identifier becomes "", so the module arguments never
                // hold null.
                String str = contentIdentifier != null ? contentIdentifier : "";
                // The arguments are the identifier, 0L and true. NextTrainingClickListener builds
                // the same arguments with false instead.
                ModuleStateArgs moduleStateArgs = new ModuleStateArgs(str, 0L, true);
                ModuleNavigator.navigateToLink(trainingFragment, new ModuleNavDirections.TrainingAudio(moduleStateArgs), ModuleNavigator.forwardNavOptions);
                return;
            }
            default: {
                Pair[] pairs = new Pair[1];
                WorkoutMenuBottomSheetFragment workoutMenuFragment = (WorkoutMenuBottomSheetFragment) fragment;
                Workout workout = workoutMenuFragment.getNavArgs().getWorkoutMenuArgs().getWorkout();
                // The workout is stored under the "edit_workout" key of the "workout_action"
                // result, so the receiving screen can tell this action apart from the "workout"
                // key set by NextTrainingClickListener.
                pairs[0] = new Pair<>("edit_workout", workout);
                FragmentResults.setFragmentResult(BundleKt.bundleOf(pairs), workoutMenuFragment, "workout_action");
                // The result is set before navigating back, so it is already in place when the
                // sheet closes.
                ModuleNavigator.navigateBack(workoutMenuFragment);
                return;
            }
        }
    }
}
