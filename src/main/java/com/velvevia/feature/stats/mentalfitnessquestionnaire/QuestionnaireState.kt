/*
 * Screen states: fetched or updated item lists for the adapter, Empty once submitting is allowed,
 * and Loading after the answers are stored.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import base.State

sealed class QuestionnaireState : State() {
    data class ListItemsFetched(val listItems: List<QuestionnaireItem>) : QuestionnaireState()
    data class ListItemsUpdated(val listItems: List<QuestionnaireItem>) : QuestionnaireState()
    object Loading : QuestionnaireState()
    object Empty : QuestionnaireState()
}
