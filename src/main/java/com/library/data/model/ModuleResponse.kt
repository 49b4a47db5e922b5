/*
 * Describes one module as it appears in JSON, with hyphenated keys for the icon and image names;
 * id defaults to 0 and days to an empty list when absent.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleResponse(
    /**
     * Уникальный идентификатор.
     */
    val id: Long = 0L,

    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,

    @Json(name = "icon-name")
    val iconName: String,
    @Json(name = "image-name")
    val imageName: String,

    @Json(name = "foundational")
    val foundational: Boolean,

    @Json(name = "days")
    val days: List<DayResponse> = emptyList()
)
