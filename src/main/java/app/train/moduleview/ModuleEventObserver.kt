/*
 * Reacts to one-shot effects emitted for the module view or the training audio screen, picking the
 * receiver's class by the type code. For the module view it shows a snackbar or the retry view,
 * navigates to the reminder, element or discount screens, or stores the gift mode flag; for the
 * audio screen it writes the timer text. Values of any other class are ignored, and the receiver
 * must match the type code or the cast throws ClassCastException.
 */
package app.train.moduleview

import androidx.core.os.bundleOf
import com.quararo.train.module_view.ModuleViewEffect
import com.quararo.train.module_view.ModuleViewFragment
import com.quararo.train.training_audio.AudioTimerEvent
import com.quararo.train.training_audio.TrainingAudioFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R
import logging.AppLogger
import modulelist.findNavController
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/**
 * Handles one-shot effects on the fragment selected by [type]: 0 for the module view,
 * anything else for the training audio screen.
 */
class ModuleEventObserver(private val type: Int, private val receiver: Any) : (Any) -> Unit {
    /**
     * The type branch is picked first; a value of the wrong class for that branch is dropped
     * without error.
     */
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val fragment = receiver as ModuleViewFragment
                if (value is ModuleViewEffect) {
                    when (value) {
                        is ModuleViewEffect.NavigateBack -> {
                            // binding!! throws a NullPointerException if the effect arrives while
                            // the fragment has no binding.
                            val binding = fragment.binding!!
                            val message = fragment.requireContext()
                                .getString(R.string.swipe_right_days)
                            val snackBar = Snackbar.make(
                                binding.root,
                                message,
                                Snackbar.LENGTH_LONG
                            )
                            // The action button, labelled by got_it_button, gets a listener
                            // holding this snackbar.
                            snackBar.setAction(
                                R.string.got_it_button,
                                app.train.complete.DismissSnackbarClickListener(snackBar)
                            )
                            snackBar.show()
                        }

                        is ModuleViewEffect.FeedbackEffect.FeedbackDismissed -> {
                            // Sent when the days could not be fetched: the retry view shows.
                            fragment.binding!!.retry.showRetry()
                        }

                        else -> {
                            // Effects not matched by any branch below fall into the empty else and
                            // do nothing.
                            when (value) {
                                is ModuleViewEffect.NotificationEffect.NotificationReminderPrompt -> {
                                    ModuleNavigator.navigate(
                                        fragment,
                                        ModuleNavDirections.NotificationReminder(value.isDailyChallengeReminder),
                                        ModuleNavigator.defaultOptions
                                    )
                                }

                                is ModuleViewEffect.GiftModeStatus -> {
                                    // The enabled flag is written straight into the fragment's
                                    // isInitialized.
                                    fragment.isInitialized = value.enabled
                                }

                                is ModuleViewEffect.NotificationEffect.NotificationAccepted -> {
                                    // The element destination gets an empty bundle, so no
                                    // arguments.
                                    val fromModule = bundleOf()
                                    // NavController.navigate throws IllegalArgumentException when
                                    // the action cannot be found from the current destination; the
                                    // catch logs it so the effect does not crash the screen.
                                    try {
                                        val navController = fragment.findNavController()
                                        navController.navigate(
                                            R.id.action_module_to_element,
                                            fromModule,
                                            ModuleNavigator.defaultOptions
                                        )
                                    } catch (e: Exception) {
                                        AppLogger.error("Navigation action/destination not found", e)
                                    }
                                }

                                is ModuleViewEffect.NotificationEffect.NotificationDismissed -> {
                                    // Sent when the annual-discount intro offer exists: the
                                    // discount prompt opens.
                                    ModuleNavigator.navigate(
                                        fragment,
                                        ModuleNavDirections.ObsaVioLink,
                                        ModuleNavigator.stateOptions
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
            else -> {
                // Any type other than 0 lands here, and only AudioTimer events change the view.
                val fragment = receiver as TrainingAudioFragment
                if (value is AudioTimerEvent) {
                    when (value) {
                        is AudioTimerEvent.AudioTimer -> {
                            // audioDuration is shown as given, with no formatting here.
                            fragment.binding!!.timerText.text = value.audioDuration
                        }
                    }
                }
            }
        }
    }
}
