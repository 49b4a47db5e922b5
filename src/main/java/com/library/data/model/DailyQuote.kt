/*
 * Holds one quote with an integer id, read from the JSON keys "id" and "quote".
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyQuote(
	@Json(name="id")
	val id: Int,
	@Json(name="quote")
	val quote: String
)
