/*
 * Converts IntroComplete to and from JSON. fromJson collects the four keys, in any order, into
 * locals and rejects explicit nulls as they are read. Only after the object ends does it check
 * that each key appeared, and then it calls the constructor.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntroCompleteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntroComplete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "footer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One String adapter is shared by title, subtitle and footer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntroComplete)"
    }

    override fun fromJson(reader: JsonReader): IntroComplete {
        var result: IntroComplete? = null
        // A boxed Int is used so that null can mean the id key has not been seen yet.
        var _int: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var footer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options are skipped, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _int = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> footer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("footer", "footer", reader)
            }
        }
        reader.endObject()
        // The checks run in constructor order, so when several keys are missing the error names
        // the first of id, title, subtitle and footer.
        if (_int == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (subtitle == null) throw Util.missingProperty("subtitle", "subtitle", reader)
        if (footer == null) throw Util.missingProperty("footer", "footer", reader)
        // Every local is non-null here, so Kotlin smart casts let them go straight into the
        // constructor.
        result = IntroComplete(
            _int,
            title,
            subtitle,
            footer
        )
        return result
    }

    /**
     * Writes all four fields in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: IntroComplete?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.endObject()
    }
}
