/*
 * A day's challenge that parcels its four fields and its completion state by hand.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The daily challenge of a day; [isCompleted] says whether a completion event is stored for it.
 */
data class DailyChallenge(
    val id: String,
    val description: String,
    val title: String,
    val dayId: Long,
    private val completed: Boolean = false
) : Parcelable {
    /**
     * Starts from completed. Because it is declared in the body, it is left out of equals,
     * hashCode and toString, and copy starts it again from completed.
     */
    var isCompleted: Boolean = completed

    fun copyWithCompleted(completed: Boolean) = copy(completed = completed)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(title)
        dest.writeLong(dayId)
        // Written last as an int, 1 for true. createFromParcel passes it back as completed, so the
        // current isCompleted, not the constructor value, survives the parcel.
        dest.writeInt(if (isCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyChallenge> = object : Parcelable.Creator<DailyChallenge> {
            override fun createFromParcel(source: Parcel) = DailyChallenge(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readLong(),
                source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DailyChallenge>(size)
        }
    }
}
