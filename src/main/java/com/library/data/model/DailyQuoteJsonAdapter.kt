/*
 * Converts DailyQuote to and from a JSON object with the keys "id" and "quote". fromJson reads the
 * keys in any order into nullable locals, skips unknown keys, and constructs the object once the
 * object has ended. Both keys are required and must be non-null. toJson writes "id" then "quote".
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DailyQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<DailyQuote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quote")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "quote")

  override fun toString(): String = "GeneratedJsonAdapter(DailyQuote)"

  /**
   * Because the loop runs until hasNext is false, keys can arrive in any order.
   * {"quote":"q","id":2} parses the same as the reverse.
   */
  override fun fromJson(reader: JsonReader): DailyQuote {
    var id: Int? = null
    var quote: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "id" throws immediately instead of leaving id unset.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> quote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote", "quote",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value is needed to keep the reader positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty. For example, {"quote":"q"} fails on "id".
    return DailyQuote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
    )
  }

  /**
   * A null argument throws. The adapter must be wrapped with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DailyQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("quote")
    stringAdapter.toJson(writer, value_.quote)

    writer.endObject()
  }
}
