/*
 * A parcelable pair of file name and title, written and read back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/** A day's attachment: its file name and title. */
data class Attachment(val fileName: String, val title: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            // Reads the strings in the order writeToParcel wrote them. A null string in the parcel
            // throws here because of the !!.
            override fun createFromParcel(source: Parcel) = Attachment(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Attachment>(size)
        }
    }
}
