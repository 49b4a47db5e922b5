/*
 * Reads and writes IntroQuestion as a JSON object with the keys id, question and answers. fromJson
 * stores each value in a nullable local as the keys arrive, in any order, and builds the question
 * only after endObject. Because of this, a key that is present but null fails at once, while an
 * absent key fails at the end with a different error. toJson always writes all three keys in the
 * fixed order id, question, answers.
 */
package com.library.data.model

import moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

class IntroQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<IntroQuestion>() {

    /**
     * Positions 0, 1 and 2 are the cases matched in fromJson, so this order must stay in step with
     * the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "question", "answers")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "question")
    // Type of List<IntroAnswer>
    private val answersAdapter = moshi.adapter<List<IntroAnswer>>(
        Types.newParameterizedType(List::class.java, IntroAnswer::class.java),
        emptySet(), "answers"
    )

    override fun fromJson(reader: JsonReader): IntroQuestion {
        var id: Int? = null
        var question: String? = null
        var answers: List<IntroAnswer>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> question = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("question", "question", reader)
                // If a key repeats, the later value overwrites the earlier one. An empty answers
                // array is accepted as an empty list.
                2 -> answers = answersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("answers", "answers", reader)
                -1 -> {
                    // selectName leaves an unknown key unconsumed, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IntroQuestion(
            id ?: throw Util.missingProperty("id", "id", reader),
            question ?: throw Util.missingProperty("question", "question", reader),
            answers ?: throw Util.missingProperty("answers", "answers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IntroQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("answers")
        answersAdapter.toJson(writer, value.answers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IntroQuestion)"
}
