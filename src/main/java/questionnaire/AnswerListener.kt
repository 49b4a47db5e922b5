package questionnaire

import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireFragment
import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireEvent
import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireItem
import java.util.Date

/** A rating given on a row: sent to the view model as the answer for the day picked first. */
class AnswerListener(private val fragment: MentalFitnessQuestionnaireFragment) : (QuestionnaireItem, Int) -> Unit {
    /**
     * With no picked day the rating is dated at the moment it is given, not when the row appeared.
     */
    override fun invoke(item: QuestionnaireItem, value: Int) {
        fragment.viewModelLazy.value.onAction(
            QuestionnaireEvent.QuestionAnswered(item, value, fragment.selectedDate ?: Date())
        )
    }
}
