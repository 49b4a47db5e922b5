/*
 * Reads a JSON array of objects into a CategoriesResponse, turning every name/value pair into one
 * category with the key as id and the value as name; writing produces only a list of names.
 */
package com.library.data.api.adapter

import app.model.Category
import com.library.data.model.CategoriesResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class CategoriesAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): CategoriesResponse {
        val categories = mutableListOf<Category>()

        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            while (reader.hasNext()) {
                // An object such as {"a":"Yoga","b":"Run"} yields two categories, a/Yoga and
                // b/Run.
                val id = reader.nextName()
                val name = reader.nextString()
                categories.add(Category(id, name))
            }
            reader.endObject()
        }
        reader.endArray()

        return CategoriesResponse(categories)
    }

    @ToJson
    fun toJson(categories: CategoriesResponse): List<String> {
        return categories.categories.map { it.name }
    }
}
