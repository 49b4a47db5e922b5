/*
 * Reads and writes a day's training entry in the modules document, mapping the hyphenated wire
 * names onto TrainingResponse. Parsing fills one local per field while it scans the keys, then
 * builds the object and throws if a required field was never seen. Writing always emits all five
 * keys in a fixed order.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The four strings are required; categories may be absent or null.
 */
class TrainingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingResponse>() {
    /**
     * selectName returns 0 to 4 in this order, and the when in fromJson branches on those numbers,
     * so reordering this list would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content-identifier", "audiofile-identifier", "content-title", "duration", "categories"
    )

    /**
     * One string adapter serves all four string fields. The field name passed here appears in
     * Moshi's error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")

    /**
     * Built for List<String>, so a categories array decodes element by element. A JSON null gives
     * null here instead of an error.
     */
    private val categoriesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): TrainingResponse {
        var identifier: String? = null
        var audioFileIdentifier: String? = null
        var title: String? = null
        var duration: String? = null
        var categories: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four string fields throws at once, naming both the
                // Kotlin property and the wire key.
                0 -> identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "content-identifier", reader)
                1 -> audioFileIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioFileIdentifier", "audiofile-identifier", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "content-title", reader)
                3 -> duration = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                // Unlike the string fields, categories accepts null, so an explicit null and a
                // missing key both end up as null.
                4 -> categories = categoriesAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their values, so new fields in the
                    // document do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required fields are checked in declaration order: if both title and duration are
        // absent, the error names title.
        return TrainingResponse(
            identifier ?: throw Util.missingProperty("identifier", "content-identifier", reader),
            audioFileIdentifier ?: throw Util.missingProperty("audioFileIdentifier", "audiofile-identifier", reader),
            title ?: throw Util.missingProperty("title", "content-title", reader),
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            categories
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content-identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("audiofile-identifier")
        stringAdapter.toJson(writer, value.audioFileIdentifier)
        writer.name("content-title")
        stringAdapter.toJson(writer, value.title)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        // categories is written even when it is null, so every output has five keys, and reading
        // that output back gives null again.
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrainingResponse)"
}
