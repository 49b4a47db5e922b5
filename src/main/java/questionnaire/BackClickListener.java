/*
 * Click listener that navigates up from the held questionnaire fragment through ModuleNavigator;
 * the clicked view is ignored, so it can be attached to any back control.
 */
package questionnaire;

import android.view.View;

import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireFragment;

import deeplink.ModuleNavigator;

public final class BackClickListener implements View.OnClickListener {
    public final MentalFitnessQuestionnaireFragment fragment;

    public BackClickListener(MentalFitnessQuestionnaireFragment mentalFitnessQuestionnaireFragment) {
        this.fragment = mentalFitnessQuestionnaireFragment;
    }

    @Override
    public final void onClick(View view) {
        ModuleNavigator.navigateUp(this.fragment);
    }
}
