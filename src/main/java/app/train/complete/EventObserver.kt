/*
 * Consumes effects for the training-complete fragment and shows message effects as a long snackbar
 * on the binding's root view with a dismiss action.
 */
package app.train.complete

import com.velvevia.library.core.base.Effect
import com.quararo.train.training_complete.TrainingCompleteEffect
import com.quararo.train.training_complete.TrainingCompleteFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R

/**
 * Shows a snackbar with the message carried by each [TrainingCompleteEffect] the fragment receives.
 */
class EventObserver(private val receiver: TrainingCompleteFragment) : (Effect) -> Unit {
    override fun invoke(effect: Effect) {
        // Other effect types, and any subtype without a branch below, are ignored.
        if (effect is TrainingCompleteEffect) {
            when (effect) {
                is TrainingCompleteEffect.ShowMessage -> {
                    Snackbar.make(
                        receiver.binding!!.root,
                        receiver.requireContext().getString(effect.messageResId),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        setAction(R.string.dismiss, DismissSnackbarListener(this))
                    }.show()
                }
            }
        }
    }
}
