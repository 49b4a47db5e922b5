/*
 * Reads and writes ModulesResponse as a JSON object with keys whats-new, modules and
 * ordered-categories, handing each value to the adapter for its type. None of the three fields has
 * a default, so after the key loop the constructor is called directly. Any absent key fails with
 * missingProperty, which names both the Kotlin field and the JSON key.
 */
package com.library.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ModulesResponseJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ModulesResponse>() {
  /**
   * Index order must match the when branches in fromJson: 0 whats-new, 1 modules, 2
   * ordered-categories.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("whats-new", "modules",
      "ordered-categories")

  private val newsResponseAdapter: com.squareup.moshi.JsonAdapter<NewsResponse> =
      moshi.adapter(NewsResponse::class.java, emptySet(), "news")

  private val modulesAdapter: com.squareup.moshi.JsonAdapter<List<ModuleResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ModuleResponse::class.java), emptySet(), "modules")

  private val categoriesResponseAdapter: com.squareup.moshi.JsonAdapter<CategoriesResponse> =
      moshi.adapter(CategoriesResponse::class.java, emptySet(), "orderedCategories")

  override fun fromJson(reader: JsonReader): ModulesResponse {
    var news: NewsResponse? = null
    var modules: List<ModuleResponse>? = null
    var orderedCategories: CategoriesResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their value; a JSON null for a known key throws
      // unexpectedNull, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> news = newsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news",
            "whats-new", reader)
        1 -> modules = modulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules",
            "modules", reader)
        2 -> orderedCategories = categoriesResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderedCategories", "ordered-categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModulesResponse(
        news = news ?: throw Util.missingProperty("news", "whats-new", reader),
        modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
        orderedCategories = orderedCategories ?: throw Util.missingProperty("orderedCategories",
            "ordered-categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ModulesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the three keys in a fixed order under the same names fromJson expects, so the output
    // can be read back by fromJson.
    writer.beginObject()
    writer.name("whats-new")
    newsResponseAdapter.toJson(writer, value.news)
    writer.name("modules")
    modulesAdapter.toJson(writer, value.modules)
    writer.name("ordered-categories")
    categoriesResponseAdapter.toJson(writer, value.orderedCategories)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ModulesResponse)"
}
