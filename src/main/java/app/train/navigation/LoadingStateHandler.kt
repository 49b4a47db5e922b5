/*
 * Shows the loading overlay while a paywall action succeeds and hides it when one fails. It
 * ignores every other loading event and needs the fragment's binding to be present.
 */
package app.train.navigation

import com.velvevia.library.core.base.Loading
import android.view.View
import com.quararo.train.training_audio.TrainingAudioFragment

class LoadingStateHandler(private val fragment: TrainingAudioFragment) : (Loading) -> Unit {

    override fun invoke(event: Loading) {
        when (event) {
            is Loading.PayWallActionSuccess -> fragment.binding!!.loadingContainer.visibility = View.VISIBLE
            is Loading.PayWallActionError -> fragment.binding!!.loadingContainer.visibility = View.GONE
            else -> Unit
        }
    }
}
