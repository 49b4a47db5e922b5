/*
 * Carries one lesson, with its day and a mutable completion flag, across Android Parcel
 * boundaries. writeToParcel and createFromParcel must handle the six fields in the same order,
 * because a Parcel stores no field names.
 */
package com.library.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Lesson(
    val contentIdentifier: String,
    val audioFileIdentifier: String,
    val contentTitle: String,
    val duration: String,
    val dayId: Long,
    var isCompleted: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentIdentifier)
        dest.writeString(audioFileIdentifier)
        dest.writeString(contentTitle)
        dest.writeString(duration)
        dest.writeLong(dayId)
        // The flag travels as the int 1 or 0, and createFromParcel reads any nonzero value as
        // true.
        dest.writeInt(if (isCompleted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = object : Parcelable.Creator<Lesson> {
            override fun createFromParcel(parcel: Parcel) = Lesson(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<Lesson>(size)
        }
    }
}
