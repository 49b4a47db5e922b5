/*
 * Converts IntroCompleteList to and from JSON by hand. fromJson walks one object, hands the array
 * under data to a nested list adapter, and builds the result only after the object closes. toJson
 * writes that single key back. How each element looks in JSON is left to whatever adapter Moshi
 * supplies for IntroComplete.
 */
package com.library.data.model

import moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

class IntroCompleteListJsonAdapter(moshi: Moshi) : JsonAdapter<IntroCompleteList>() {

    /**
     * selectName returns index 0 of these options for the key data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    // Type of List<IntroComplete>
    private val itemsAdapter = moshi.adapter<List<IntroComplete>>(
        Types.newParameterizedType(List::class.java, IntroComplete::class.java),
        emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): IntroCompleteList {
        var items: List<IntroComplete>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "data", reader)
                }
                -1 -> {
                    // For any other key, selectName returns -1 and does not consume the name, so
                    // both the name and its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IntroCompleteList(
            items ?: throw Util.missingProperty("items", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IntroCompleteList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IntroCompleteList)"
}
