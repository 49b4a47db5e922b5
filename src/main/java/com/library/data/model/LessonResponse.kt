/*
 * Holds one lesson's four string fields as read from JSON under hyphenated keys. The adapter
 * treats every field as required.
 */
package com.library.data.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonResponse(
    @Json(name = "content-identifier") val contentIdentifier: String,
    @Json(name = "audiofile-identifier") val audioFileIdentifier: String,
    @Json(name = "content-title") val contentTitle: String,
    @Json(name = "duration") val duration: String
)
