/*
 * Reads and writes DayResponse as JSON for Moshi. fromJson walks the object's keys and stores each
 * known value in a local. It then builds the object through the primary constructor, or through
 * the Kotlin default-arguments constructor found by reflection when any defaulted property was
 * missing. toJson writes every property under its JSON name in a fixed order.
 */
package com.library.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayResponse>() {
    /**
     * The position of each name here is the index selectName returns, so this list must line up
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "requires-subscription", "description", "training", "lesson", "daily-challenge", "attachment")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "requiresSubscription")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    private val trainingResponseAdapter: JsonAdapter<TrainingResponse> = moshi.adapter(TrainingResponse::class.java, emptySet(), "training")

    private val lessonResponseAdapter: JsonAdapter<LessonResponse?> = moshi.adapter(LessonResponse::class.java, emptySet(), "lesson")

    private val dailyChallengeResponseAdapter: JsonAdapter<DailyChallengeResponse?> = moshi.adapter(DailyChallengeResponse::class.java, emptySet(), "dailyChallenge")

    private val attachmentResponseAdapter: JsonAdapter<AttachmentResponse?> = moshi.adapter(AttachmentResponse::class.java, emptySet(), "attachment")

    /**
     * Reflective lookup of the default-arguments constructor, cached after its first use;
     * concurrent first calls may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<DayResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DayResponse)"
    }

    override fun fromJson(reader: JsonReader): DayResponse {
        var result: DayResponse? = null
        // One bit per constructor parameter, all set at the start. A bit is cleared when its
        // defaulted property is read: bit 0 for id, and bits 4, 5 and 6 for lesson,
        // daily-challenge and attachment.
        var mask0 = -1
        var _long: Long? = 0L
        var _boolean: Boolean? = null
        var _string: String? = null
        var _trainingResponse: TrainingResponse? = null
        var _lessonResponse: LessonResponse? = null
        var _dailyChallengeResponse: DailyChallengeResponse? = null
        var _attachmentResponse: AttachmentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id is rejected rather than treated as absent.
                0 -> {
                    _long = longAdapter.fromJson(reader)
                    if (_long == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _boolean = booleanAdapter.fromJson(reader)
                    if (_boolean == null) {
                        throw Util.unexpectedNull("requiresSubscription", "requires-subscription", reader)
                    }
                }
                2 -> {
                    _string = stringAdapter.fromJson(reader)
                    if (_string == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    _trainingResponse = trainingResponseAdapter.fromJson(reader)
                    if (_trainingResponse == null) {
                        throw Util.unexpectedNull("training", "training", reader)
                    }
                }
                // Optional properties accept an explicit null and still clear their bit, so the
                // null is passed on as a supplied value.
                4 -> {
                    _lessonResponse = lessonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _dailyChallengeResponse = dailyChallengeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _attachmentResponse = attachmentResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor is used
        if (mask0 == 0xffffff8e.toInt()) {
            // Properties without defaults have no mask bit, so a key that never appeared is only
            // detected here, after the whole object has been read.
            if (_boolean == null) throw Util.missingProperty("requiresSubscription", "requires-subscription", reader)
            if (_string == null) throw Util.missingProperty("description", "description", reader)
            if (_trainingResponse == null) throw Util.missingProperty("training", "training", reader)
            result = DayResponse(
                _long!!,
                _boolean,
                _string,
                _trainingResponse,
                _lessonResponse,
                _dailyChallengeResponse,
                _attachmentResponse
            )
        } else {
            // Example: JSON without lesson leaves bit 4 set, so mask0 is 0xffffff9e rather than
            // the expected value, and this branch runs. The synthetic constructor takes the mask
            // plus a marker and uses the default for every parameter whose bit is still set.
            val localConstructor: Constructor<DayResponse>? =
                constructorRef ?: (DayResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, TrainingResponse::class.java, LessonResponse::class.java, DailyChallengeResponse::class.java, AttachmentResponse::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it })
            if (_boolean == null) throw Util.missingProperty("requiresSubscription", "requires-subscription", reader)
            if (_string == null) throw Util.missingProperty("description", "description", reader)
            if (_trainingResponse == null) throw Util.missingProperty("training", "training", reader)
            // When id was absent, it is passed as the 0L it was initialised with; its set bit
            // still makes the constructor use the declared default.
            result = localConstructor!!.newInstance(
                _long,
                _boolean,
                _string,
                _trainingResponse,
                _lessonResponse,
                _dailyChallengeResponse,
                _attachmentResponse, mask0, null
            )
        }
        // Both branches either assign result or throw before this point, so this assertion does
        // not fail.
        return result!!
    }

    override fun toJson(writer: JsonWriter, value_: DayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for optional properties whose value is null; how such nulls
        // appear is left to the JsonWriter.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("requires-subscription")
        booleanAdapter.toJson(writer, value_.requiresSubscription)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("training")
        trainingResponseAdapter.toJson(writer, value_.training)
        writer.name("lesson")
        lessonResponseAdapter.toJson(writer, value_.lesson)
        writer.name("daily-challenge")
        dailyChallengeResponseAdapter.toJson(writer, value_.dailyChallenge)
        writer.name("attachment")
        attachmentResponseAdapter.toJson(writer, value_.attachment)
        writer.endObject()
    }
}
