/*
 * Wraps the list of IntroComplete items read from the JSON key data.
 */
package com.library.data.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroCompleteList(
    @Json(name = "data") val items: List<IntroComplete>
)
