/*
 * On click, fetches the questionnaire view model through the fragment's lazy holder and sends it
 * the Retried event; the clicked view is not used.
 */
package questionnaire;

import android.view.View;

import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireFragment;
import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel;
import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireEvent;

public final class SubmitClickListener implements View.OnClickListener {
    public final MentalFitnessQuestionnaireFragment fragment;

    public SubmitClickListener(MentalFitnessQuestionnaireFragment mentalFitnessQuestionnaireFragment) {
        this.fragment = mentalFitnessQuestionnaireFragment;
    }

    /**
     * The view model is read from the lazy holder at click time, not in the constructor.
     */
    @Override
    public final void onClick(View view) {
        ((MentalFitnessQuestionnaireViewModel) this.fragment.viewModelLazy.getValue())
                .onAction(QuestionnaireEvent.Retried.INSTANCE);
    }
}
