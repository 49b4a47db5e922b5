/*
 * Holds one attachment record read from JSON: an id that defaults to 0 when absent, a file name
 * under key "file-name", and a title.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentResponse(
	val id: Long = 0,
	@Json(name="file-name")
	val fileName: String,
	@Json(name="title")
	val title: String
)
