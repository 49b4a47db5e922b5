/*
 * Holds one day of a module, with a subscription flag and an optional training, lesson, daily
 * challenge and attachment, and flattens it into an Android Parcel and back. writeToParcel and
 * createFromParcel must agree on field order and types, because a Parcel carries no field names.
 */
package com.library.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Attachment
import app.model.DailyChallenge
import app.model.Training

@Keep
data class Day(
    val id: Long,
    var requiresSubscription: Boolean,
    val description: String,
    val training: Training? = null,
    val lesson: Lesson? = null,
    val dailyChallenge: DailyChallenge? = null,
    val attachment: Attachment? = null,
    val moduleId: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (requiresSubscription) 1 else 0)
        dest.writeString(description)
        // Presence marker: 0 means the child is null and nothing follows it, while 1 means the
        // child's own parcel data comes next. The same pattern repeats for each optional field
        // below.
        if (training == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            training.writeToParcel(dest, flags)
        }
        if (lesson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lesson.writeToParcel(dest, flags)
        }
        if (dailyChallenge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dailyChallenge.writeToParcel(dest, flags)
        }
        if (attachment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attachment.writeToParcel(dest, flags)
        }
        dest.writeLong(moduleId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Day> = object : Parcelable.Creator<Day> {
            override fun createFromParcel(source: Parcel): Day {
                // Arguments are evaluated left to right, matching the write order exactly;
                // reordering either side would misread every later field.
                return Day(
                    source.readLong(),
                    source.readInt() != 0,
                    source.readString() as String,
                    if (source.readInt() == 0) null else Training.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Lesson.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else DailyChallenge.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else Attachment.CREATOR.createFromParcel(source),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Day?> {
                return arrayOfNulls(size)
            }
        }
    }
}
