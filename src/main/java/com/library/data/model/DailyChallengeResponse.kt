package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property id is read from and written to the JSON key "identifier", not "id".
 */
@JsonClass(generateAdapter = true)
data class DailyChallengeResponse(
	@Json(name="identifier")
	val id: String,
	@Json(name="description")
	val description: String,
	@Json(name="title")
	val title: String
) {
	/** The id under the name of its JSON key. */
	val identifier: String
		get() = id
}
