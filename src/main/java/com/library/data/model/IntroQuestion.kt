package com.library.data.model

import moshi.Json
import moshi.JsonClass

/**
 * All three fields are required; answers may be an empty list but not null.
 */
@JsonClass(generateAdapter = true)
data class IntroQuestion(
    @Json(name = "id") val id: Int,
    @Json(name = "question") val question: String,
    @Json(name = "answers") val answers: List<IntroAnswer>
) {
    // The id and text under the names the intro pager reads them by.
    val questionId: Int
        get() = id

    val questionText: String
        get() = question
}
