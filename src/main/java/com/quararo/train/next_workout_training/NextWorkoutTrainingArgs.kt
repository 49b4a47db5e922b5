/*
 * Carries a workout with its current and next training between screens as a Parcelable.
 * writeToParcel and CREATOR must keep the same order (workout, current training, then next
 * training), or the objects are rebuilt in the wrong fields.
 */
package com.quararo.train.next_workout_training

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Training
import app.model.Workout

@Keep
data class NextWorkoutTrainingArgs(
  val workout: Workout,
  val currentTraining: Training,
  val nextTraining: Training,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(workout, flags)
    dest.writeParcelable(currentTraining, flags)
    dest.writeParcelable(nextTraining, flags)
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<NextWorkoutTrainingArgs> = object :
      Parcelable.Creator<NextWorkoutTrainingArgs> {
      // Each read uses this class's class loader, and the !! throws if a slot was written as null.
      override fun createFromParcel(parcel: Parcel): NextWorkoutTrainingArgs = NextWorkoutTrainingArgs(
        parcel.readParcelable(NextWorkoutTrainingArgs::class.java.classLoader)!!,
        parcel.readParcelable(NextWorkoutTrainingArgs::class.java.classLoader)!!,
        parcel.readParcelable(NextWorkoutTrainingArgs::class.java.classLoader)!!
      )
      override fun newArray(size: Int): Array<NextWorkoutTrainingArgs?> = arrayOfNulls(size)
    }
  }
}
