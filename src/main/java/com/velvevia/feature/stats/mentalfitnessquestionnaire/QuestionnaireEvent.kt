/*
 * Lists the actions the screen sends to its view model: start, one item rated for a chosen date,
 * retry, and a named analytics event.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import base.UiEvent
import java.util.Date

sealed class QuestionnaireEvent : UiEvent() {

    object Initialized : QuestionnaireEvent()

    data class QuestionAnswered(
        val item: QuestionnaireItem,
        val value: Int,
        val onDate: Date,
    ) : QuestionnaireEvent()

    object Retried : QuestionnaireEvent()

    data class TrackAnalyticsEvent(val name: String) : QuestionnaireEvent()
}
