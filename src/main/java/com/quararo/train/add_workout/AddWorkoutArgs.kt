/*
 * Holds a workout and a flag that records whether trainings selection was opened, and passes them
 * as a Parcelable. writeToParcel writes the workout and then the flag as an int, and ArgsCreator
 * reads both back in that same order.
 */
package com.quararo.train.add_workout

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Workout

@Keep
data class AddWorkoutArgs(
    val workout: Workout,
    var hasOpenedTrainingsSelection: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(workout, flags)
        dest.writeInt(if (hasOpenedTrainingsSelection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ArgsCreator : Parcelable.Creator<AddWorkoutArgs> {
        override fun createFromParcel(parcel: Parcel) = AddWorkoutArgs(
            parcel.readParcelable<Workout>(AddWorkoutArgs::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AddWorkoutArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddWorkoutArgs> = ArgsCreator()
    }

}
