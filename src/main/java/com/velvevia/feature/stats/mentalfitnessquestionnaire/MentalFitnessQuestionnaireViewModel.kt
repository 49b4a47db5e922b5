/*
 * Keeps the questionnaire's answers in memory, with at most one per category, and turns each event
 * into a new screen state. Initialization and each answer rebuild a four-item list. Which items
 * are enabled depends on the categories already answered. An answer in the SC category switches
 * the screen to the empty state instead.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import androidx.lifecycle.viewModelScope
import mentalfitness.MentalFitnessUseCase
import e3.ViewModelBase
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import app.model.FilterCategory
import app.model.MentalFitnessScore

class MentalFitnessQuestionnaireViewModel(
    internal val repository: MentalFitnessUseCase,
    internal val analyticsManager: AnalyticsTracker,
) : ViewModelBase<QuestionnaireEvent>() {

    /**
     * Shared by onAction and buildStates, which reads it to decide which items are enabled.
     */
    internal val answers = mutableListOf<MentalFitnessScore>()

    override fun onAction(action: QuestionnaireEvent) {
        when (action) {
            is QuestionnaireEvent.Initialized -> setState(QuestionnaireState.ListItemsFetched(listItems = buildStates()))
            is QuestionnaireEvent.TrackAnalyticsEvent -> analyticsManager.trackEvent(action.name, null)
            QuestionnaireEvent.Retried -> submitQuestionnaire()
            is QuestionnaireEvent.QuestionAnswered -> {
                val score = MentalFitnessScore(
                    category = action.item.icon,
                    createdAt = action.onDate,
                    score = action.value,
                )

                // Drops the earlier answer for this category so a changed answer replaces it;
                // answering PF twice leaves one PF entry with the newer score.
                answers.firstOrNull { ans -> ans.category == score.category }?.let(answers::remove)
                answers.add(score)

                // An SC answer takes precedence over the list update and stays in the list, so
                // every later answer also produces the empty state.
                when (answers.any { ans -> ans.category == FilterCategory.SC }) {
                    true -> setState(QuestionnaireState.Empty)
                    else -> setState(QuestionnaireState.ListItemsUpdated(listItems = buildStates()))
                }
            }
        }
    }

    /**
     * Rebuilds the list from answers on each call. The last three items are enabled by PF, ME and
     * EC answers in turn, so with only a PF answer MentalEnergy is the only one of the three
     * enabled.
     */
    private fun buildStates(): List<QuestionnaireItem> {
        val mentalEnergyAnswered = answers.any { answer -> answer.category == FilterCategory.PF }
        val emotionalControlAnswered = answers.any { answer -> answer.category == FilterCategory.ME }
        val socialConnectionAnswered = answers.any { answer -> answer.category == FilterCategory.EC }
        return listOf(
            QuestionnaireItem.AlwaysEnabledItem.pinpointFocus,
            QuestionnaireItem.MentalEnergy(isEnabled = mentalEnergyAnswered),
            QuestionnaireItem.EmotionalControl(isEnabled = emotionalControlAnswered),
            QuestionnaireItem.SocialConnection(isEnabled = socialConnectionAnswered),
        )
    }
}
