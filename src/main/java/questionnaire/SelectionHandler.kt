package questionnaire

import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireFragment
import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireEvent
import java.util.Date

/** The date picker's OK: keeps the picked day and shows the questionnaire's rows. */
class SelectionHandler(private val fragment: MentalFitnessQuestionnaireFragment) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        // The selection must be a Long of epoch milliseconds; null or another type throws.
        fragment.selectedDate = Date(selection as Long)
        fragment.viewModelLazy.value.onAction(QuestionnaireEvent.Initialized)
    }
}
