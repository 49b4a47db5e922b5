/*
 * Converts AttachmentResponse to and from JSON objects with the keys "id", "file-name" and
 * "title". fromJson reads the object's keys into local variables and uses mask0 to record whether
 * "id" appeared. It then builds the result directly when "id" was present, or through a cached
 * constructor that fills in the default id when it was not. toJson writes all three keys in a
 * fixed order. An explicit JSON null and a missing required key both throw, but with different
 * errors.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * AttachmentResponseJsonAdapter - JSON adapter for AttachmentResponse model.
 */
internal class AttachmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentResponse>() {
  /**
   * The key order here fixes the indexes that selectName returns: 0 for "id", 1 for "file-name"
   * and 2 for "title".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "file-name", "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fileName")

  // Cached constructor that fills in defaults for properties missing from the JSON
  @Volatile
  private var constructorRef: Constructor<AttachmentResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AttachmentResponse)"

  override fun fromJson(reader: JsonReader): AttachmentResponse {
    // Starts at 0L instead of null because id has a default, so a missing "id" key is not an
    // error.
    var id: Long? = 0L
    var fileName: String? = null
    var title: String? = null
    // All bits start set, and a set bit means "use the default". Reading "id" clears bit 0, so
    // mask0 ends as 0xfffffffe when the id came from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // Clearing bit 0 marks the id as supplied, so the default value is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null here throws unexpectedNull at once. A missing "file-name" key is only caught
        // after the loop, by missingProperty.
        1 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "file-name", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key. If a
          // key repeats, the later value overwrites the earlier one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_CAST")
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("CAST_NEVER_SUCCEEDS")
      AttachmentResponse(
          id = id!!,
          fileName = fileName ?: throw Util.missingProperty("fileName", "file-name", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader)
      ) as AttachmentResponse
    } else {
      // The reflective lookup runs only until constructorRef is set. @Volatile makes the cached
      // value visible to other threads, and two racing threads at worst both perform the lookup.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          AttachmentResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing mask tells the constructor which parameters take their declared defaults.
      // With mask0 = -1, the id argument passed here is ignored and 0 is used.
      localConstructor.newInstance(
          id ?: -0L,
          fileName ?: throw Util.missingProperty("fileName", "file-name", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Serialization does not omit the default id. "id" is written even when it is 0.
   */
  override fun toJson(writer: JsonWriter, value_: AttachmentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)

    writer.name("file-name")
    stringAdapter.toJson(writer, value_.fileName)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.endObject()
  }
}
