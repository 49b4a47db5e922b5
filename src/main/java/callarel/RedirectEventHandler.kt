/*
 * Turns CallaRelEvent effects into navigation from a CallaRelFragment. Nearly every event replaces
 * the back stack with one module link, and add-workout then also takes an action. Effects of any
 * other type are ignored.
 */
package callarel

import com.quararo.train.redirect_deeplink.CallaRelEvent
import com.quararo.train.redirect_deeplink.CallaRelFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import app.workout.ToAddWorkout
import com.velvevia.library.core.base.Effect
import trainingaudio.ModuleStateArgs

/**
 * It implements the (Effect) -> Unit function type, so it can be passed wherever an effect
 * callback is expected.
 */
class RedirectEventHandler(
    private val receiver: CallaRelFragment
) : (Effect) -> Unit {

    /**
     * Only CallaRelEvent effects are handled; any other effect does nothing.
     */
    override fun invoke(effect: Effect) {
        when (effect) {
            is CallaRelEvent -> {
                when (effect) {
                    is CallaRelEvent.Navigation.TrainingAudio -> {
                        // The identifier comes from the lesson or the training, depending on
                        // isLesson. A missing lesson or training gives an empty identifier rather
                        // than null.
                        val contentIdentifier = if (effect.isLesson) {
                            effect.day.lesson?.contentIdentifier.orEmpty()
                        } else {
                            effect.day.training?.contentIdentifier.orEmpty()
                        }
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver = receiver, directions = ModuleNavDirections.TrainingAudioLink(
                                ModuleStateArgs(
                                    contentIdentifier = contentIdentifier, isLesson = effect.isLesson
                                )
                            )
                        )

                    }

                    is CallaRelEvent.Navigation.ShowInvalidLink, is CallaRelEvent.Dismiss -> {
                        // An invalid link and a dismiss both lead to the home link.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver = receiver, directions = ModuleNavDirections.HomeLink
                        )
                    }

                    is CallaRelEvent.Navigation.OpenHome -> {
                        // Opening home uses ObsaVioLink, not HomeLink.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver = receiver, directions = ModuleNavDirections.ObsaVioLink
                        )
                    }

                    is CallaRelEvent.Navigation.PayWall -> {
                        // The gift-mode trial opens its own pay wall; a locked day the ordinary one.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver, if (effect.openedFromGiftMode) ModuleNavDirections.GiftDeeplinkPayWallLink else ModuleNavDirections.PayWallLink
                        )
                    }

                    is CallaRelEvent.Navigation.AddWorkout -> {
                        // Unlike the other cases, this navigates with a NavDirections action and
                        // null options instead of a link. The create-workout screen lies in the
                        // workouts graph, so the workouts list is opened first and the action taken from it.
                        ModuleNavigator.navigateToLinkReplacingStack(receiver, ModuleNavDirections.DailyWorkoutsLink)
                        // ToAddWorkout here is the one imported from app.workout, because an
                        // explicit import takes precedence over the same-named class in this
                        // package.
                        ModuleNavigator.navigateToDirection(
                            receiver,
                            ToAddWorkout(addWorkoutArgs = effect.addWorkoutArgs),
                            null
                        )
                    }

                    is CallaRelEvent.Navigation.CloseScreen -> {
                        // Closing the screen opens the team plan prompt link.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver = receiver, directions = ModuleNavDirections.TeamPlanPromptLink
                        )
                    }

                    is CallaRelEvent.Navigation.ShowLifetimePrompt -> {
                        // The lifetime prompt opens the lifetime plan pay wall link.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            receiver = receiver, directions = ModuleNavDirections.LifetimePlanPayWallLink
                        )
                    }

                }
            }
        }
    }

}
