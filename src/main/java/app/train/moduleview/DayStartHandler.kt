package app.train.moduleview

import com.quararo.train.module_view.ModuleViewFragment
import trainingaudio.ModuleStateArgs
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/**
 * Opens a day's content: the lesson when [isLesson] is set, otherwise the training.
 */
class DayStartHandler(val fragment: ModuleViewFragment) : (DayItem, Boolean) -> Unit {
    /**
     * A missing lesson or training yields an empty content identifier instead of failing.
     */
    override fun invoke(dayItem: DayItem, isLesson: Boolean) {
        val contentIdentifier = (if (isLesson) dayItem.lesson?.contentIdentifier else dayItem.training?.contentIdentifier).orEmpty()

        // isLesson is true exactly when a lesson is opened.
        val argsMap = ModuleStateArgs(
            contentIdentifier = contentIdentifier,
            isLesson = isLesson
        )

        ModuleNavigator.navigate(
            fragment,
            ModuleNavDirections.ModuleState(argsMap),
            ModuleNavigator.stateOptions
        )
    }
}
