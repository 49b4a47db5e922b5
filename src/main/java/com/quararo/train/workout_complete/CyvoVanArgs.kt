/*
 * Carries a workout and its completed training to the completion screen as a hand-written
 * Parcelable.
 */
package com.quararo.train.workout_complete

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Training
import app.model.Workout

@Keep
data class CyvoVanArgs(
    val workout: Workout,
    val trainingCompleted: Training
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(workout, flags)
        dest.writeParcelable(trainingCompleted, flags)
    }

    class ArgsCreator : Parcelable.Creator<CyvoVanArgs> {
        /**
         * Reads the values back in the order writeToParcel wrote them, workout first; a null read
         * throws NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): CyvoVanArgs {
            return CyvoVanArgs(
                parcel.readParcelable(CyvoVanArgs::class.java.classLoader)!!,
                parcel.readParcelable(CyvoVanArgs::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<CyvoVanArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CyvoVanArgs> = ArgsCreator()
    }
}
