/*
 * Saves every answer as a score entity in one insertAll call from viewModelScope. It then logs the
 * submit event and sets Loading, and the fragment responds by navigating up.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import androidx.lifecycle.viewModelScope
import app.data.entity.MentalFitnessScoreEntity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

internal fun MentalFitnessQuestionnaireViewModel.submitQuestionnaire() = viewModelScope.launch {
    val questionnaire = answers.map { answer ->
        val name = answer.category.name
        val date = answer.createdAt
        val dateKey = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)

        MentalFitnessScoreEntity(
            id = "${name}_$dateKey",
            score = answer.score,
            category = answer.category,
            date = answer.createdAt,
        )
    }

    repository.dao.insertAll(ArrayList(questionnaire))

    analyticsManager.trackEvent("MFSA: submit", null)

    setState(QuestionnaireState.Loading)
}
