/*
 * Describes one category of the questionnaire that can be rated: its title and subtitle string
 * resources, its FilterCategory icon, and whether it can be rated. Three data classes fix these
 * per category and vary only isEnabled. AlwaysEnabledItem is a plain class with one shared
 * instance. A shared diff callback compares items for list adapters.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import com.velvevia.R
import app.model.FilterCategory

abstract class QuestionnaireItem(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val icon: FilterCategory,
    open val isEnabled: Boolean
) {

    /**
     * Both identity and contents use equals. Data-class items are equal only for the same class
     * and the same isEnabled, so flipping isEnabled counts as a different item that is replaced
     * rather than updated in place. AlwaysEnabledItem uses reference equality.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<QuestionnaireItem>() {

        override fun areItemsTheSame(
            oldItem: QuestionnaireItem,
            newItem: QuestionnaireItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: QuestionnaireItem,
            newItem: QuestionnaireItem
        ): Boolean = oldItem == newItem
    }

    class AlwaysEnabledItem(
        @StringRes _titleRes: Int,
        @StringRes _descriptionRes: Int,
        _icon: FilterCategory,
        _isEnabled: Boolean,
    ) : QuestionnaireItem(
        _titleRes,
        _descriptionRes,
        _icon,
        _isEnabled,
    ) {
        companion object {
            /**
             * This is a single shared instance. As a plain class it equals only itself, so the
             * same reference has to be reused for diffing to match it across lists.
             */
            val pinpointFocus = AlwaysEnabledItem(
                R.string.pinpoint_focus,
                R.string.pinpoint_focus_subtitle,
                FilterCategory.PF,
                true,
            )
        }
    }

    data class SocialConnection(
        override val isEnabled: Boolean,
    ) : QuestionnaireItem(
        R.string.social_connection,
        R.string.social_connection_subtitle,
        FilterCategory.SC,
        isEnabled,
    )

    data class MentalEnergy(
        override val isEnabled: Boolean,
    ) : QuestionnaireItem(
        R.string.mental_energy,
        R.string.mental_energy_subtitle,
        FilterCategory.ME,
        isEnabled,
    )

    data class EmotionalControl(
        override val isEnabled: Boolean,
    ) : QuestionnaireItem(
        R.string.emotional_control,
        R.string.emotional_control_subtitle,
        FilterCategory.EC,
        isEnabled,
    )

    companion object {

        val diffCallback: DiffUtil.ItemCallback<QuestionnaireItem> = ItemDiffCallback()
    }
}
