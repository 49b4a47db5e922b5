/*
 * Holds one module and its days and lets Android pass it as a Parcel: writeToParcel writes the
 * fields in a fixed order and ModuleCreator reads them back in that same order, so the two must
 * change together.
 */
package com.library.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Module(
    /**
     * Уникальный идентификатор.
     */
    val id: Long,

    val title: String,
    val description: String,
    val iconName: String,
    val imageName: String,
    val foundational: Boolean,

    val days: List<Day> = listOf()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(iconName)
        dest.writeString(imageName)
        // Written as 1 or 0; the reader treats any nonzero Int as true.
        dest.writeInt(if (foundational) 1 else 0)

        // The count comes first so the reader knows how many Day records to read back with
        // Day.CREATOR.
        dest.writeInt(days.size)
        days.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Module> = ModuleCreator()
    }

    class ModuleCreator : Parcelable.Creator<Module> {
        override fun createFromParcel(parcel: Parcel) = Module(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            (0 until parcel.readInt()).map { Day.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<Module?> = arrayOfNulls(size)
    }
}
