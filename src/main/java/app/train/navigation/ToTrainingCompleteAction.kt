/*
 * Navigation directions to the training complete screen, carrying TrainingCompleteArgs under the
 * key "trainingCompleteArgs". Two instances are equal when their args are equal, and hashCode
 * follows from args alone, which keeps the two consistent.
 */
package app.train.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.training_complete.TrainingCompleteArgs
import com.velvevia.R
import java.io.Serializable

class ToTrainingCompleteAction(public val args: TrainingCompleteArgs) : NavDirections {


    override val actionId: Int
        get() = R.id.to_training_complete

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes made to one returned bundle do not
            // carry over to the next.
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // a Parcelable; one that implements neither throws each time arguments is read.
            if (Parcelable::class.java.isAssignableFrom(TrainingCompleteArgs::class.java)) {
                result.putParcelable("trainingCompleteArgs", args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TrainingCompleteArgs::class.java)) {
                result.putSerializable("trainingCompleteArgs", args as Serializable)
            } else {
                throw UnsupportedOperationException(TrainingCompleteArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToTrainingCompleteAction

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = args.hashCode()
        return result
    }

    override fun toString() : String = "ToTrainingComplete(trainingCompleteArgs=$args)"
}
