/*
 * Converts DailyChallengeResponse to and from a JSON object with the keys "identifier",
 * "description" and "title". The Kotlin property id is stored under the key "identifier", so the
 * names in errors pair the property "id" with the key "identifier". One string adapter handles all
 * three fields. fromJson requires every key to be present and non-null. toJson writes them back in
 * the same order.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * DailyChallengeResponseJsonAdapter - JSON adapter for DailyChallengeResponse model.
 */
internal class DailyChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DailyChallengeResponse>() {
  /**
   * The indexes follow this order: 0 is "identifier", which fills id; 1 is "description"; 2 is
   * "title".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "description", "title")

  /**
   * The same adapter is reused for every string field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(DailyChallengeResponse)"

  override fun fromJson(reader: JsonReader): DailyChallengeResponse {
    var id: String? = null
    var description: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under "identifier" throws unexpectedNull, reported as property "id"
        // with JSON key "identifier".
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "identifier", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped. If "title" appears twice, the last value wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional and must stay in the constructor's order: id, description,
    // title. Reordering the data class parameters would silently swap the values.
    return DailyChallengeResponse(id ?: throw Util.missingProperty("id", "identifier",
        reader), description ?: throw Util.missingProperty("description", "description", reader),
        title ?: throw Util.missingProperty("title", "title", reader))
  }

  /**
   * Only the three constructor properties are written. The computed identifier getter is not
   * emitted as an extra key.
   */
  override fun toJson(writer: JsonWriter, value_: DailyChallengeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.id)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.endObject()
  }
}
