/*
 * Maps loading events onto the paywall's retry view when eventKind is 0. Any other kind does
 * nothing.
 */
package app.paywall.ui

import com.velvevia.library.core.base.Loading
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment

@Suppress("UNCHECKED_CAST")
internal class PayWallEventHandler(private val eventKind: Int, private val receiver: Any) :
    (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (eventKind) {
            // For kind 0 the receiver must be a PayWallFragment, or the cast throws.
            0 -> (receiver as PayWallFragment).run {

                // The cast throws ClassCastException for a null or non-Loading event. Loading
                // subtypes other than the two below are ignored.
                when (event as Loading) {
                    is Loading -> {
                        when (event) {

                            is Loading.PayWallActionSuccess -> {
                                binding!!.retry.showProgress()
                            }

                            is Loading.PayWallActionError -> {
                                // Hiding the progress returns the screen to its idle state so the
                                // purchase can be tried again.
                                binding!!.retry.hideProgress()
                            }

                        }
                    }
                }
            }
        }
    }

}
