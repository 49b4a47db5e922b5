/*
 * Handles Loading effects for a CallaRelFragment by driving the progress view in its binding: a
 * pay-wall action success shows the progress and a pay-wall action error hides it.
 */
package callarel

import com.velvevia.library.core.base.Loading
import com.quararo.train.redirect_deeplink.CallaRelFragment
import com.velvevia.library.ui.component.VelveViaProgressRetry

class ProgressRetryHandler(
    private val receiver: CallaRelFragment
) : (Loading) -> Unit {

    override fun invoke(effect: Loading) {
        when (effect) {
            is Loading -> {
                // checkNotNull throws IllegalStateException when the fragment's binding is null.
                with(checkNotNull(receiver.binding)) {
                    when (effect) {
                        is Loading.PayWallActionSuccess -> {
                            (progressRetry as VelveViaProgressRetry).showProgress()
                        }

                        is Loading.PayWallActionError -> {
                            (progressRetry as VelveViaProgressRetry).hideProgress()
                        }
                    }
                }

            }
        }
    }


}
