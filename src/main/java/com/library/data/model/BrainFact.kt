package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; decoding fails if "id" or "brain_fact" is absent or null.
 */
@JsonClass(generateAdapter = true)
data class BrainFact(
	@Json(name="id")
	val id: Int,
	@Json(name="brain_fact")
	val brainFact: String
)
