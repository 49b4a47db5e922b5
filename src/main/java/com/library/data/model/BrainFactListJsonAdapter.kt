/*
 * Converts BrainFactList to and from a JSON object whose only known key, "data", holds an array.
 * The array itself is handled by a list adapter obtained from Moshi, and each element goes through
 * that adapter's BrainFact handling. fromJson requires "data" to be present and non-null. toJson
 * writes it back under the same key.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BrainFactListJsonAdapter(moshi: Moshi) : JsonAdapter<BrainFactList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized type List<BrainFact> lets Moshi supply a collection adapter that delegates
   * each element to the BrainFact adapter.
   */
  private val brainFactsAdapter: JsonAdapter<List<BrainFact>> =
      moshi.adapter<List<BrainFact>>(Types.newParameterizedType(List::class.java, BrainFact::class.java),
      emptySet(), "brainFacts")

  override fun toString(): String = "GeneratedJsonAdapter(BrainFactList)"

  override fun fromJson(reader: JsonReader): BrainFactList {
    var brainFacts: List<BrainFact>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted. Only a JSON null throws here.
        0 -> brainFacts = brainFactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brainFacts",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appeared, for example in {}, missingProperty throws after the object is
    // closed.
    return BrainFactList(
        brainFacts = brainFacts ?: throw Util.missingProperty("brainFacts", "data", reader)
    )
  }

  /**
   * The list is written in its stored order under "data".
   */
  override fun toJson(writer: JsonWriter, value_: BrainFactList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    brainFactsAdapter.toJson(writer, value_.brainFacts)

    writer.endObject()
  }
}
