/*
 * Turns home-screen effects into navigation, flag updates on the fragment, or hidden cards. Three
 * status effects write isPodcastPlaying, isLoading and isSubscribed, and the training effects read
 * those flags later, so a status effect must arrive before a NextTraining or NoTrainingState for
 * it to count. An effect of any other type matches no branch and does nothing.
 */
package app.home.callbacks

import android.view.View
import androidx.core.os.bundleOf
import logging.AppLogger
import com.velvevia.feature.base.Effect
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.HomeState
import com.library.data.model.Day
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import trainingaudio.ModuleStateArgs
import androidx.navigation.fragment.findNavController

public class HomeEventHandler(
    private val receiver: HomeFragment
) : (Any) -> Unit {

    override fun invoke(effect: Any) {
        when (effect) {
            is HomeState.TrainingState.NextTraining -> {
                val trainingDay: Day = (effect as HomeState.TrainingState.NextTraining).day
                // With isLoading true the training opens directly and the subscription gate below
                // is skipped.
                if (receiver.isLoading) {
                    // A day with no training yields an empty content id, and navigation still runs
                    // with it.
                    val contentId = trainingDay.training?.contentIdentifier ?: ""
                    val navArgs = ModuleStateArgs(contentId)
                    ModuleNavigator.navigateToLink(receiver, ModuleNavDirections.TrainingAudio(navArgs), ModuleNavigator.forwardNavOptions)
                } else if (trainingDay.requiresSubscription && !receiver.isPodcastPlaying) {
                    if (receiver.isSubscribed) {
                        ModuleNavigator.navigateToLink(receiver, ModuleNavDirections.GiftModePayWallLink, ModuleNavigator.forwardNavOptions)
                    } else {
                        ModuleNavigator.navigateToLink(receiver, ModuleNavDirections.PayWallLink, ModuleNavigator.forwardNavOptions)
                    }
                } else {
                    val contentId = trainingDay.training?.contentIdentifier ?: ""
                    val navArgs = ModuleStateArgs(contentId)
                    ModuleNavigator.navigateToLink(receiver, ModuleNavDirections.TrainingAudio(navArgs), ModuleNavigator.forwardNavOptions)
                }
            }
            is HomeState.SubscriptionStatus -> {
                // Also read by NoTrainingState below and by ProGateClickListener.
                receiver.isPodcastPlaying = (effect as HomeState.SubscriptionStatus).status
            }
            is HomeState.ComplementarySubscriptionStatus -> {
                // Once true, every later NextTraining bypasses the pay wall check.
                receiver.isLoading = (effect as HomeState.ComplementarySubscriptionStatus).status
            }
            is HomeState.GiftModeStatus -> {
                // Decides which pay wall the gate opens.
                receiver.isSubscribed = (effect as HomeState.GiftModeStatus).enabled
            }
            is HomeState.TrainingState.RestDayState -> {
                val bundle = bundleOf()
                // Any exception from navigation, such as an unknown destination, is logged and
                // swallowed, so the effect is dropped instead of crashing.
                try {
                    receiver.findNavController().navigate(2131297021, bundle, ModuleNavigator.forwardNavOptions)
                } catch (e: Exception) {
                    AppLogger.error("Navigation action/destination not found", e)
                }
            }
            is HomeState.ProgressState.IdleState -> {
                // binding!! throws if the view binding is null; each progress state hides a
                // different card and none shows one again.
                receiver.binding!!.moduleCard.card.visibility = View.GONE
            }
            is HomeState.ProgressState.LoadingState -> {
                receiver.binding!!.offerCard.visibility = View.GONE
            }
            is HomeState.ProgressState.SuccessState -> {
                receiver.binding!!.quoteCard.visibility = View.GONE
            }
            is HomeState.ProgressState.ErrorState -> {
                receiver.binding!!.podcastCard.visibility = View.GONE
            }
            is HomeState.TrainingState.NoTrainingState -> {
                // Navigates only while isPodcastPlaying is false; otherwise the effect has no
                // result.
                if (!receiver.isPodcastPlaying) {
                    val bundle = bundleOf()
                    try {
                        receiver.findNavController().navigate(2131297023, bundle, ModuleNavigator.forwardNavOptions)
                    } catch (e: Exception) {
                        AppLogger.error("Navigation action/destination not found", e)
                    }
                }
            }
        }
    }
}
