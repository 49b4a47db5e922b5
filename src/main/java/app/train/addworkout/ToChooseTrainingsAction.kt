/*
 * Describes navigation to the choose-trainings screen: a fixed action id plus a bundle holding the
 * one required args value, rebuilt on every read of arguments. Equality and hash follow only that
 * value.
 */
package app.train.addworkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.workout_choose_trainings.ChooseTrainingsArgs
import com.velvevia.R
import java.io.Serializable

public class ToChooseTrainingsAction(public val chooseTrainingsArgs: ChooseTrainingsArgs) : NavDirections {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToChooseTrainingsAction) return false
    if (chooseTrainingsArgs != other.chooseTrainingsArgs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = chooseTrainingsArgs.hashCode()
    return result
  }

  override fun toString(): String = "ToChooseTrainings(chooseTrainingsArgs=$chooseTrainingsArgs)"

  override val actionId: Int
    get() = R.id.to_choose_trainings

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type implementing both is stored with
      // putParcelable under the chooseTrainingsArgs key.
      if (Parcelable::class.java.isAssignableFrom(ChooseTrainingsArgs::class.java)) {
        result.putParcelable("chooseTrainingsArgs", this.chooseTrainingsArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ChooseTrainingsArgs::class.java)) {
        result.putSerializable("chooseTrainingsArgs", this.chooseTrainingsArgs as Serializable)
      } else {
        // Reached only when the args type implements neither interface.
        throw UnsupportedOperationException(ChooseTrainingsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
