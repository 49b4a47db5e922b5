/*
 * Converts the podcast details document between JSON and PodcastDetailsResponse. One string
 * adapter handles all four fields, and each field's position in options ties it to its wire name.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All four fields are required strings.
 */
class PodcastDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastDetailsResponse>() {
    /**
     * This order sets the indexes into values and NAMES: guest-name is 0 and image is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guest-name", "title", "link", "image")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "guestName")

    override fun fromJson(reader: JsonReader): PodcastDetailsResponse {
        val values = arrayOfNulls<String>(4)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped together with their values, so extra fields never fail the
            // parse.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                // A key whose value is JSON null throws at once. If a key appears twice, the last
                // value wins.
                values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(NAMES[index], options.strings()[index], reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. A missing guest-name
        // reports the property guestName and the key guest-name.
        fun required(i: Int) = values[i] ?: throw Util.missingProperty(NAMES[i], options.strings()[i], reader)
        return PodcastDetailsResponse(required(0), required(1), required(2), required(3))
    }

    override fun toJson(writer: JsonWriter, value: PodcastDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are written in the order of options, so value i is written under name i.
        listOf(value.guestName, value.title, value.link, value.image).forEachIndexed { i, v ->
            writer.name(options.strings()[i])
            stringAdapter.toJson(writer, v)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PodcastDetailsResponse)"

    private companion object {
        /**
         * Kotlin property names in the same order as options, used only in error messages.
         */
        val NAMES = arrayOf("guestName", "title", "link", "image")
    }
}
