/*
 * Passes a module id between screens as a Parcelable, stored as one long.
 */
package com.quararo.train.module_view

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ModuleViewArgs(
    val moduleId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(moduleId)
    }

    class Creator : Parcelable.Creator<ModuleViewArgs> {
        /**
         * Reads back the single long in the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): ModuleViewArgs = ModuleViewArgs(parcel.readLong())

        override fun newArray(size: Int): Array<ModuleViewArgs?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Parcelable lookup needs a static CREATOR field, hence JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleViewArgs> = Creator()
    }
}
