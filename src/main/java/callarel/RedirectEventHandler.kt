package callarel

import com.quararo.train.redirect_deeplink.CallaRelEvent
import com.quararo.train.redirect_deeplink.CallaRelFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/**
 * Maps each redirect effect to a single navigation call on the fragment.
 */
class RedirectEventHandler(
    private val receiver: CallaRelFragment
) : (CallaRelViewModel.Effect) -> Unit {

    /**
     * Only CallaRelEvent effects are handled; any other effect does nothing.
     */
    override fun invoke(effect: CallaRelViewModel.Effect) {
        when (effect) {
            is CallaRelEvent -> {
                when (effect) {
                    is CallaRelEvent.Navigation.OpenTrainingAudio -> {
                        // isLesson picks whether the lesson or training identifier is sent; a
                        // missing one becomes an empty string, never null.
                        val contentIdentifier = if (effect.isLesson) {
                            effect.day.lesson?.contentIdentifier.orEmpty()
                        } else {
                            effect.day.training?.contentIdentifier.orEmpty()
                        }
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.TrainingAudio(
                                ModuleStateArgs(
                                    contentIdentifier = contentIdentifier, isLesson = effect.isLesson
                                )
                            )
                        )

                    }

                    is CallaRelEvent.Navigation.ShowInvalidLink, is CallaRelEvent.Dismiss -> {
                        // An invalid link and a dismissal both lead to the home link.
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.HomeLink
                        )
                    }

                    is CallaRelEvent.Navigation.OpenHome -> {
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.ObsaVioLink
                        )
                    }

                    is CallaRelEvent.Navigation.OpenPayWall -> {
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.GiftDeeplinkPayWallLink
                        )
                    }

                    is CallaRelEvent.Navigation.OpenAddWorkout -> {
                        // Unlike the other cases, this navigates with a NavDirections action and
                        // null options instead of a link.
                        ModuleNavigator.navigateToDirection(
                            receiver,
                            ToAddWorkout(addWorkoutArgs = effect.addWorkoutArgs),
                            null
                        )
                    }

                    is CallaRelEvent.Navigation.CloseScreen -> {
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.TeamPlanPromptLink
                        )
                    }

                    is CallaRelEvent.Navigation.ShowLifetimePrompt -> {
                        ModuleNavigator.navigateToLinkReplacingStack(
                            fragment = receiver, directions = ModuleNavDirections.LifetimePlanPayWallLink
                        )
                    }

                }
            }
        }
    }

}
