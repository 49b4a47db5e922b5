/*
 * Converts BrainFact to and from a JSON object with the keys "id" and "brain_fact". fromJson
 * collects both values in a loop and then constructs the object. toJson writes both keys back in
 * the same order. Both fields are required, and neither may be null.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BrainFactJsonAdapter(moshi: Moshi) : JsonAdapter<BrainFact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brain_fact")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "brainFact")

  override fun toString(): String = "GeneratedJsonAdapter(BrainFact)"

  /**
   * Both locals start as null, and null means "key not seen yet". They are checked only after the
   * whole object has been read.
   */
  override fun fromJson(reader: JsonReader): BrainFact {
    var id: Int? = null
    var brainFact: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null throws here instead of being treated as absent.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> brainFact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brainFact",
            "brain_fact", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys such as "extra" are skipped with their values, so extra fields from the
          // server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty naming both the property and its JSON key. For
    // example, {"id":1} fails on "brainFact"/"brain_fact".
    return BrainFact(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        brainFact = brainFact ?: throw Util.missingProperty("brainFact", "brain_fact", reader)
    )
  }

  /**
   * A null value is rejected with a NullPointerException. Callers who need null support must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BrainFact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("brain_fact")
    stringAdapter.toJson(writer, value_.brainFact)

    writer.endObject()
  }
}
