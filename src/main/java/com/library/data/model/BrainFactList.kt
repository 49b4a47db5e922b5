/*
 * Wraps a list of BrainFact items found under the JSON key "data".
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrainFactList(
	@Json(name="data")
	val brainFacts: List<BrainFact>
)
