package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The training of a day in the modules document; wire names as for LessonResponse, plus the ids
 * of the training's categories.
 */
@JsonClass(generateAdapter = true)
data class TrainingResponse(
    @Json(name = "content-identifier") val identifier: String,
    @Json(name = "audiofile-identifier") val audioFileIdentifier: String,
    @Json(name = "content-title") val title: String,
    @Json(name = "duration") val duration: String,
    @Json(name = "categories") val categories: List<String>? = null
)
