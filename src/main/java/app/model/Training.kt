/*
 * A training with its category and mutable completed and favorite flags. It is written to a parcel
 * field by field, and CREATOR reads the fields back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A training of a day (or a self-guided training when dayId is -1). Parcelable by hand, in field order.
 */
data class Training(
    val contentIdentifier: String,
    val audioFileIdentifier: String,
    val contentTitle: String,
    val duration: String,
    val dayId: Long = -1L,
    val trainingCategory: TrainingCategory = TrainingCategory.TRAINING,
    val nextTrainingId: String? = null,
    var isCompleted: Boolean = false,
    var isFavorite: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentIdentifier)
        dest.writeString(audioFileIdentifier)
        dest.writeString(contentTitle)
        dest.writeString(duration)
        dest.writeLong(dayId)
        // The category is written as its code string. On reading, an unknown or null code falls
        // back to TRAINING.
        dest.writeString(trainingCategory.code)
        // nextTrainingId may be null, so it is read back without !!, unlike the four required
        // strings before it.
        dest.writeString(nextTrainingId)
        // Both booleans are written as ints, 1 for true, and any nonzero value reads back as true.
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Training> = object : Parcelable.Creator<Training> {
            override fun createFromParcel(source: Parcel) = Training(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                TrainingCategory.fromCode(source.readString()) ?: TrainingCategory.TRAINING,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Training>(size)
        }
    }
}
