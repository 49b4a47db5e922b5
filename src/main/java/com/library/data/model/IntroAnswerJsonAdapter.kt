/*
 * Converts IntroAnswer to and from a JSON object with one required answer key.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntroAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntroAnswer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answer")

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntroAnswer)"
    }

    override fun fromJson(reader: JsonReader): IntroAnswer {
        var result: IntroAnswer? = null
        var answer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key is skipped along with its value, and a repeated answer key keeps the
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull, while a missing key is caught
                // after the loop with missingProperty.
                0 -> answer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("answer", "answer", reader)
            }
        }
        reader.endObject()
        // Example: {"answer":"yes"} builds IntroAnswer("yes"), while {} reaches the else branch
        // and throws.
        if (answer != null) {
            result = IntroAnswer(
                answer
            )
        } else {
            throw Util.missingProperty("answer", "answer", reader)
        }
        return result!!
    }

    /**
     * Throws on a null value and otherwise writes the single answer field.
     */
    override fun toJson(writer: JsonWriter, value_: IntroAnswer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }
}
