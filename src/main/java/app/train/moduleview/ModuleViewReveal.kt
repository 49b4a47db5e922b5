package app.train.moduleview

import com.quararo.train.module_view.ModuleViewFragment
import com.quararo.train.module_view.ModuleViewState

/** Scrolls the day carousel to the day the fetched state points at (the first one not done). */
class ModuleViewReveal(
    private val fragment: ModuleViewFragment,
    private val state: ModuleViewState.TrainingDaysFetched,
) : Runnable {
    override fun run() {
        // Does nothing once the view is gone. The scroll is animated.
        fragment.binding?.pager?.setCurrentItem(state.trainingToDisplay, true)
    }
}
