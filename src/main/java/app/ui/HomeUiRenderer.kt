/*
 * Renders module progress states into the fragment's view binding and ignores every other State.
 * For ModuleProgressFetched it loads the module icon, named by iconName with an ".svg" suffix. It
 * then fills the percent, module name and minutes texts through bindText with formatted string
 * resources and sets the streak line. The binding is dereferenced with !!, so this must only run
 * while the fragment's binding is set, or it throws NullPointerException.
 */
package app.ui

import com.velvevia.library.core.base.State
import com.velvevia.R
import com.velvevia.feature.stats.home.GrowHomeFragment
import com.velvevia.feature.stats.home.ModuleProgressEvent

class HomeUiRenderer(
        private val receiver: GrowHomeFragment,
) : (State) -> Unit {

    override fun invoke(event: State) {
        if (event is ModuleProgressEvent) {
            when (event) {
                is ModuleProgressEvent.ModuleProgressFetched -> receiver.binding!!.apply {
                    val meditationProgress = event.meditationProgress
                    val fragment = this
                    fragment.icon.load(meditationProgress.iconName, ".svg", 2131165402)
                    // percent
                    bindText(
                            fragment.percent,
                            R.string.stats_meditation_progress_percent,
                            arrayOf(meditationProgress.percentComplete.toString())
                    )

                    // moduleName
                    bindText(
                            fragment.moduleName,
                            R.string.stats_meditation_continue,
                            arrayOf(meditationProgress.moduleName)
                    )

                    // minutes
                    bindText(
                            fragment.minutes,
                            R.string.stats_meditation_minutes_progress,
                            arrayOf(meditationProgress.minutesMeditated.toString())
                    )

                    // streak
                    streak.text =
                            if (meditationProgress.meditationStreak != 0)
                                // Any nonzero streak, for example 4, is formatted into the streak
                                // string as "4"; zero switches to the prompt that invites starting
                                // a streak.
                                root.context.getString(
                                        R.string.stats_meditation_streak,
                                        meditationProgress.meditationStreak.toString()
                                ) else root.context.getString(
                                    R.string.stats_meditation_start_streak
                            )
                }
            }
        }
    }
}
