/*
 * Binds the current module onto the home screen's training summary and module card, reacting only
 * to HomeState2.CurrentModule events delivered through the DailyChallengesUiEvent callback type.
 * It writes straight into the HomeFragment's view binding, so it must run while that binding
 * exists.
 */
package app.home.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.HomeState2
import com.library.data.model.Day
import com.velvevia.R
import base.DailyChallengesUiEvent

class HomeModuleBinder(
    private val receiver: HomeFragment
) : (DailyChallengesUiEvent) -> Unit {

    override fun invoke(event: DailyChallengesUiEvent) {
        // Every other event type is ignored, so this binder can sit on a stream carrying many
        // event kinds.
        if (event !is HomeState2.CurrentModule) return

        // binding is asserted non-null, so an event arriving after the fragment's view binding is
        // cleared throws.
        with(receiver.binding!!) {

            // Once training has started, the title can still be null when nextTraining or its
            // training is missing; otherwise a fixed string is shown.
            trainingTitle.text = if (event.hasStartedTraining) {
                event.nextTraining?.training?.contentTitle
            } else {
                receiver.getString(R.string.home_screen_training_card_not_started_text)
            }

            continueButton.visibility =
                if (event.hasStartedTraining) View.VISIBLE else View.GONE

            // --- modül kartı -------------------------------------------------
            val module = event.module
            with(moduleCard) {
                // Each bind installs a new listener holding the module from this event, replacing
                // the earlier one.
                card.setOnClickListener(ModuleClickListener(receiver, module))
                title.text = module.title
                foundationalBadge.visibility = if (module.foundational) View.VISIBLE else View.GONE
                foundationalBadge.bindText(R.string.common_foundational, module.id)
                status.setText(R.string.home_screen_module_card_continue_your_module_text)
                status.visibility = View.VISIBLE
                startedBadge.visibility = View.VISIBLE
                card.setBackgroundColor(ContextCompat.getColor(receiver.binding!!.root.context, R.color.wisdow_log_color))
                icon.loadIcon(module.iconName, ".svg", R.drawable.lotus)
                progress.max = module.days.size
                // Days with a null training count as not done; for example, 5 days with 2
                // completed trainings gives progress 2 of max 5.
                progress.progress = module.days.count { it.training?.isCompleted == true }
            }
        }
    }
}
