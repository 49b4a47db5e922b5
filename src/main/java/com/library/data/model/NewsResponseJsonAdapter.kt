/*
 * Reads and writes NewsResponse as a JSON object whose keys lastDisplayDate, identifier, title and
 * body map onto the four constructor parameters. All four are required, so fromJson collects them
 * in nullable locals and then calls the constructor directly. It throws missingProperty for any
 * key that never appeared.
 */
package com.library.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NewsResponseJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<NewsResponse>() {
  /**
   * Key indices 0 to 3 here drive the when branches; identifier lands in the id field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastDisplayDate", "identifier",
      "title", "body")

  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "lastDisplayDate")

  /**
   * One String adapter is shared by id, title and body.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): NewsResponse {
    var lastDisplayDate: Long? = null
    var id: String? = null
    var title: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws unexpectedNull at once; an unknown key is skipped with
      // its value; a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> lastDisplayDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastDisplayDate", "lastDisplayDate", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "identifier", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NewsResponse(
        lastDisplayDate = lastDisplayDate ?: throw Util.missingProperty("lastDisplayDate",
            "lastDisplayDate", reader),
        id = id ?: throw Util.missingProperty("id", "identifier", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsResponse?) {
    // Null is rejected; wrap the adapter with nullSafe() to allow writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes identifier, not id, as the key, matching what fromJson reads.
    writer.beginObject()
    writer.name("lastDisplayDate")
    longAdapter.toJson(writer, value.lastDisplayDate)
    writer.name("identifier")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewsResponse)"
}
