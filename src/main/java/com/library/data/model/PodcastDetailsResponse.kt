package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The podcast-details document of the content server.
 */
@JsonClass(generateAdapter = true)
data class PodcastDetailsResponse(
    @Json(name = "guest-name") val guestName: String,
    @Json(name = "title") val title: String,
    @Json(name = "link") val link: String,
    @Json(name = "image") val image: String
)
