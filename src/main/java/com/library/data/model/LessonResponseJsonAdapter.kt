/*
 * Converts LessonResponse to and from a JSON object with the keys content-identifier,
 * audiofile-identifier, content-title and duration. fromJson stores each value in a nullable local
 * as the keys arrive, in any order, and checks that all four were found only after the object
 * closes. toJson writes the keys back in a fixed order.
 */
package com.library.data.model

import moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

class LessonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LessonResponse>() {

    /**
     * Key names must match exactly and are case-sensitive. Their positions 0 to 3 must line up
     * with the when branches in fromJson. A key spelled differently, such as contentIdentifier,
     * counts as unknown and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content-identifier", "audiofile-identifier", "content-title", "duration")

    /**
     * One adapter serves all four fields because each is a plain string. duration is kept as text
     * and is not parsed into a number.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contentIdentifier")

    override fun fromJson(reader: JsonReader): LessonResponse {
        var contentIdentifier: String? = null
        var audioFileIdentifier: String? = null
        var contentTitle: String? = null
        var duration: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null under any key throws immediately. A repeated key keeps
                // only its last value.
                0 -> contentIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentIdentifier", "content-identifier", reader)
                1 -> audioFileIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioFileIdentifier", "audiofile-identifier", reader)
                2 -> contentTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentTitle", "content-title", reader)
                3 -> duration = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so if several keys are missing, the error names the
        // first one, contentIdentifier before the others.
        return LessonResponse(
            contentIdentifier ?: throw Util.missingProperty("contentIdentifier", "content-identifier", reader),
            audioFileIdentifier ?: throw Util.missingProperty("audioFileIdentifier", "audiofile-identifier", reader),
            contentTitle ?: throw Util.missingProperty("contentTitle", "content-title", reader),
            duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LessonResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content-identifier")
        stringAdapter.toJson(writer, value.contentIdentifier)
        writer.name("audiofile-identifier")
        stringAdapter.toJson(writer, value.audioFileIdentifier)
        writer.name("content-title")
        stringAdapter.toJson(writer, value.contentTitle)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LessonResponse)"
}
