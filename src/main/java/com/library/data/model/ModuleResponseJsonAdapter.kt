/*
 * Converts ModuleResponse to and from JSON with Moshi. fromJson reads the object key by key
 * through per-type adapters and tracks in mask0 which defaulted fields were seen. It then calls
 * the normal constructor when id and days both arrived, or else a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes every field back under the same keys.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModuleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleResponse>() {
  /**
   * Key order fixes the indices selectName returns for the when below: 0 is id, 6 is days.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "icon-name", "image-name", "foundational", "days")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "foundational")

  private val daysAdapter: JsonAdapter<List<DayResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DayResponse::class.java), emptySet(), "days")

  @Volatile
  private var constructorRef: Constructor<ModuleResponse>? = null

  override fun fromJson(reader: JsonReader): ModuleResponse {
    // All bits start set, meaning use the default; only bits 0 (id) and 6 (days) are cleared as
    // those keys are read.
    var mask0 = -1
    // If id is absent this 0L is still passed, but bit 0 stays set so the constructor supplies the
    // default instead.
    var id: Long? = 0L
    var title: String? = null
    var description: String? = null
    var iconName: String? = null
    var imageName: String? = null
    var foundational: Boolean? = null
    var days: List<DayResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; a JSON null for a known key throws at once
      // instead of counting as missing.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // value was not absent, so we clear this bit
          mask0 = mask0 and (1.inv())
        }
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconName",
            "icon-name", reader)
        4 -> imageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName",
            "image-name", reader)
        5 -> foundational = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "foundational", "foundational", reader)
        6 -> {
          days = daysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
          // value was not absent, so we clear this bit
          mask0 = mask0 and (64.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffbe is all ones with bits 0 and 6 cleared. Example: JSON with days but no id gives -1
    // and not 64 = 0xffffffbf, so this test fails and the else path defaults id to 0.
    if (mask0 == 0xffffffbe.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
      return ModuleResponse(
          id = id as Long,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          iconName = iconName ?: throw Util.missingProperty("iconName", "icon-name", reader),
          imageName = imageName ?: throw Util.missingProperty("imageName", "image-name", reader),
          foundational = foundational ?: throw Util.missingProperty("foundational", "foundational",
              reader),
          days = days as List<DayResponse>
      )
    } else {
        // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ModuleResponse> = this.constructorRef ?:
          ModuleResponse::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 tells the constructor which parameters to default and the trailing null fills its
      // marker slot; missing required fields still throw first.
      return localConstructor.newInstance(
          id,
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          iconName ?: throw Util.missingProperty("iconName", "icon-name", reader),
          imageName ?: throw Util.missingProperty("imageName", "image-name", reader),
          foundational ?: throw Util.missingProperty("foundational", "foundational", reader),
          days,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ModuleResponse?) {
    // Null is rejected; wrapping the adapter with nullSafe() is the way to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are always written, including id and days at their default values.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("icon-name")
    stringAdapter.toJson(writer, value_.iconName)
    writer.name("image-name")
    stringAdapter.toJson(writer, value_.imageName)
    writer.name("foundational")
    booleanAdapter.toJson(writer, value_.foundational)
    writer.name("days")
    daysAdapter.toJson(writer, value_.days)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ModuleResponse)"
}
