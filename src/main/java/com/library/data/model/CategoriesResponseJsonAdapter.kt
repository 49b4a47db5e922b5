/*
 * Converts CategoriesResponse to and from a JSON object with a single key, "categories", holding
 * an array. Category elements are read and written by whatever adapter Moshi provides for
 * app.model.Category, through a list adapter. fromJson skips other keys and requires "categories"
 * to be present and non-null. toJson emits only that key.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.Category

internal class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  /**
   * Moshi builds this adapter from the parameterized type List<Category>. Each element's format
   * therefore depends on the adapter registered for Category.
   */
  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter<List<Category>>(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  override fun toString(): String = "GeneratedJsonAdapter(CategoriesResponse)"

  override fun fromJson(reader: JsonReader): CategoriesResponse {
    var categories: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "categories" throws unexpectedNull. An empty array is accepted as an
        // empty list.
        0 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
            "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed along with their whole values, including nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs after endObject, so a missing key is reported only once the object has been
    // fully read.
    return CategoriesResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  /**
   * A null argument throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)

    writer.endObject()
  }
}
