package com.library.data.model

import com.squareup.moshi.JsonClass
import app.model.Category

@JsonClass(generateAdapter = true)
data class CategoriesResponse(
	val categories: List<Category>
)
