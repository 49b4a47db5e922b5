/*
 * Carries the chosen workout into the menu sheet as a Parcelable by writing it, and later reading
 * it back, as a nested parcelable.
 */
package com.quararo.train.workout_menu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Workout

@Keep
data class WorkoutMenuArgs(val workout: Workout) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(workout, flags)
    class ParcelCreator : Parcelable.Creator<WorkoutMenuArgs> {
        // The double-bang throws if the parcel holds no workout, so a null workout is never
        // restored.
        override fun createFromParcel(parcel: Parcel) = WorkoutMenuArgs(parcel.readParcelable(WorkoutMenuArgs::class.java.classLoader)!!)
        override fun newArray(size: Int) = arrayOfNulls<WorkoutMenuArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutMenuArgs> = ParcelCreator()
    }
}
