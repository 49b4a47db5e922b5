/*
 * Wraps a list of DailyQuote items read from the JSON key "data".
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyQuoteList(
	@Json(name="data")
	val dailyQuotes: List<DailyQuote>
)
