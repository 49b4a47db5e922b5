/*
 * Wraps a single answer string that Moshi can read from JSON and that can travel in an Android
 * Parcel.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class IntroAnswer(
    @Json(name = "answer") val answer: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroAnswer> = object : Parcelable.Creator<IntroAnswer> {
            // Reads back the one string that writeToParcel wrote; a null read fails the cast and
            // throws.
            override fun createFromParcel(source: Parcel): IntroAnswer {
                return IntroAnswer(
                    source.readString() as String
                )
            }

            override fun newArray(size: Int): Array<IntroAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
