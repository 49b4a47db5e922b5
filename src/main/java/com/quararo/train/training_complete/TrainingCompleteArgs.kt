/*
 * Carries the completion screen's data across a Parcel. writeToParcel and createFromParcel must
 * use the same order: image string, current day, nullable next day, then the lesson flag as an
 * int. Any new field has to be added at the same position in both methods.
 */
package com.quararo.train.training_complete

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.library.data.model.Day

@Keep
data class TrainingCompleteArgs(
    val moduleImage: String,
    val currentTrainingDay: Day,
    val nextTrainingDay: Day?,
    val isLesson: Boolean
) : Parcelable {
    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(moduleImage)
            writeParcelable(currentTrainingDay, flags)
            writeParcelable(nextTrainingDay, flags)
            // Written as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isLesson) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainingCompleteArgs> =
            object : Parcelable.Creator<TrainingCompleteArgs> {
                override fun newArray(size: Int): Array<TrainingCompleteArgs?> = arrayOfNulls(size)

                // A null string or current day in the parcel throws here; the last day has no next day.
                override fun createFromParcel(source: Parcel): TrainingCompleteArgs =
                    TrainingCompleteArgs(
                        source.readString()!!,
                        source.readParcelable<Day>(TrainingCompleteArgs::class.java.classLoader)!!,
                        source.readParcelable<Day>(TrainingCompleteArgs::class.java.classLoader),
                        source.readInt() != 0
                    )
            }
    }
}
