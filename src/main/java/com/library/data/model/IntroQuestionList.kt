package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same "data" envelope as IntroCompleteList, holding questions instead.
 */
@JsonClass(generateAdapter = true)
data class IntroQuestionList(
    @Json(name = "data") val questions: List<IntroQuestion>
)
