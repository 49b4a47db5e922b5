/*
 * Mirrors the JSON for one day. id falls back to 0 and lesson, daily challenge and attachment fall
 * back to null when absent, while requires-subscription, description and training must be present.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayResponse(
    val id: Long = 0L,
    @Json(name = "requires-subscription") val requiresSubscription: Boolean,
    @Json(name = "description") val description: String,
    @Json(name = "training") val training: TrainingResponse,
    @Json(name = "lesson") val lesson: LessonResponse? = null,
    @Json(name = "daily-challenge") val dailyChallenge: DailyChallengeResponse? = null,
    @Json(name = "attachment") val attachment: AttachmentResponse? = null
)
