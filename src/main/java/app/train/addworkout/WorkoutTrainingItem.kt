/*
 * Parcelable list of possibly null parcelables, read back by TrainingsResultListener. Writing puts
 * the size then each item via writeParcelable; the creator reads that count and the items in the
 * same order, so both sides must change together.
 */
package app.train.addworkout

import android.os.Parcel
import android.os.Parcelable

class WorkoutTrainingItem(val trainings: ArrayList<Parcelable?>) : Parcelable {
  /** The chosen days, as the trainings screen hands them back. */
  constructor(days: List<Parcelable>) : this(ArrayList<Parcelable?>(days))

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<app.train.addworkout.WorkoutTrainingItem> =
      object : Parcelable.Creator<app.train.addworkout.WorkoutTrainingItem> {
        override fun createFromParcel(parcel: Parcel): app.train.addworkout.WorkoutTrainingItem {
          val size = parcel.readInt()
          // Sized from the written count; a list of 3 reads exactly 3 entries, nulls included.
          val trainings = ArrayList<Parcelable?>(size)
          repeat(size) {
            // The app's class loader lets readParcelable rebuild the app's own parcelable types.
            val item = parcel.readParcelable<Parcelable?>(
              app.train.addworkout.WorkoutTrainingItem::class.java.classLoader
            )
            trainings.add(item)
          }
          return app.train.addworkout.WorkoutTrainingItem(trainings)
        }

        override fun newArray(size: Int): Array<app.train.addworkout.WorkoutTrainingItem?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is app.train.addworkout.WorkoutTrainingItem) return false
    if (trainings != other.trainings) return false
    return true
  }

  /**
   * Hash follows the list, matching equals, so items with equal entries in the same order are
   * equal.
   */
  override fun hashCode(): Int = trainings.hashCode()

  override fun toString(): String = "WorkoutTrainingItem(trainings=$trainings)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val size = trainings.size
    parcel.writeInt(size)
    trainings.forEach { item -> parcel.writeParcelable(item, flags) }
  }
}
