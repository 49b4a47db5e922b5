/*
 * Converts DailyQuoteList to and from a JSON object whose only known key, "data", holds an array
 * of quotes. A list adapter from Moshi handles the array and hands each element to the DailyQuote
 * adapter. fromJson requires "data" to be present and non-null, and ignores other keys. toJson
 * writes only "data".
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DailyQuoteListJsonAdapter(moshi: Moshi) : JsonAdapter<DailyQuoteList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The adapter is looked up through the parameterized type List<DailyQuote>, so element parsing
   * follows the adapter Moshi holds for DailyQuote.
   */
  private val dailyQuotesAdapter: JsonAdapter<List<DailyQuote>> =
      moshi.adapter<List<DailyQuote>>(Types.newParameterizedType(List::class.java, DailyQuote::class.java),
      emptySet(), "dailyQuotes")

  override fun toString(): String = "GeneratedJsonAdapter(DailyQuoteList)"

  override fun fromJson(reader: JsonReader): DailyQuoteList {
    var dailyQuotes: List<DailyQuote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list. A null value throws unexpectedNull.
        0 -> dailyQuotes = dailyQuotesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyQuotes",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "data" key was seen, missingProperty throws after the object has been closed.
    return DailyQuoteList(
        dailyQuotes = dailyQuotes ?: throw Util.missingProperty("dailyQuotes", "data", reader)
    )
  }

  /**
   * The list is written in its stored order under "data". A null argument throws.
   */
  override fun toJson(writer: JsonWriter, value_: DailyQuoteList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dailyQuotesAdapter.toJson(writer, value_.dailyQuotes)

    writer.endObject()
  }
}
