/*
 * Inflates or binds the notification settings layout and holds its root, toolbar, two reminder
 * cards, two switches and two reminder time texts. inflate always delegates to bind.
 * meditationSwitch and dailyChallengeSwitch are getters that return the switch fields under a
 * second name.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.velvevia.R

/** Views of layout fragment_notifications (meditation and daily-challenge reminder settings). */
class NotificationsBinding(
    val root: View,
    val toolbar: Toolbar,
    val cvMeditationReminder: MaterialCardView,
    val cvDailyReminder: MaterialCardView,
    val switchMeditationReminder: SwitchMaterial,
    val switchDailyChallengeReminder: SwitchMaterial,
    val tvMeditationReminderTime: TextView,
    val tvDailyChallengeReminderTime: TextView
) {
    /** The two reminder switches, as the settings renderer and the time listeners name them. */
    val meditationSwitch: SwitchMaterial get() = switchMeditationReminder
    /**
     * Returns the same SwitchMaterial instance as switchDailyChallengeReminder. A checked-change
     * listener set through one name replaces a listener set through the other.
     */
    val dailyChallengeSwitch: SwitchMaterial get() = switchDailyChallengeReminder

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationsBinding =
            bind(inflater.inflate(R.layout.fragment_notifications, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The lookups pair positionally with the constructor: cards, then switches, then time
         * texts. Each type is inferred from its slot, so a view of the wrong class throws a
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = NotificationsBinding(
            view, view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.cv_meditation_reminder), view.requireViewById(R.id.cv_daily_reminder),
            view.requireViewById(R.id.switch_meditation_reminder), view.requireViewById(R.id.switch_daily_challenge_reminder),
            view.requireViewById(R.id.tv_meditation_reminder_time), view.requireViewById(R.id.tv_daily_challenge_reminder_time)
        )
    }
}
