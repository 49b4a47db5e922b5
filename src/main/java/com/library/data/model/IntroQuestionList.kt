/*
 * Wraps the list of IntroQuestion values read from the JSON key data.
 */
package com.library.data.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroQuestionList(
    @Json(name = "data") val questions: List<IntroQuestion>
)
