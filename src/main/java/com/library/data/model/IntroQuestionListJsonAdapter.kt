/*
 * Maps IntroQuestionList to a JSON object whose single key data holds the question array. Reading
 * collects that array through a nested list adapter, which relies on the adapter Moshi resolves
 * for IntroQuestion. Writing emits the same key.
 */
package com.library.data.model

import moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

class IntroQuestionListJsonAdapter(moshi: Moshi) : JsonAdapter<IntroQuestionList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    // Type of List<IntroQuestion>
    private val questionsAdapter = moshi.adapter<List<IntroQuestion>>(
        Types.newParameterizedType(List::class.java, IntroQuestion::class.java),
        emptySet(), "questions"
    )

    override fun fromJson(reader: JsonReader): IntroQuestionList {
        var questions: List<IntroQuestion>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A data value of null throws at once. An object with no data key only fails
                    // after endObject. An array of [] yields an empty list.
                    questions = questionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questions", "data", reader)
                }
                -1 -> {
                    // Keys other than data are skipped, name and value together, so extra fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IntroQuestionList(
            questions ?: throw Util.missingProperty("questions", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IntroQuestionList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        questionsAdapter.toJson(writer, value.questions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IntroQuestionList)"
}
