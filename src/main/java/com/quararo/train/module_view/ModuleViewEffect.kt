/*
 * Defines the effects the module view model sends: navigating back, gift mode status, and
 * notification and feedback outcomes grouped under their own sealed subtypes so observers can
 * match each family.
 */
package com.quararo.train.module_view

import com.velvevia.library.core.base.Effect

sealed class ModuleViewEffect: Effect() {
    object NavigateBack : ModuleViewEffect()

    data class GiftModeStatus(val enabled: Boolean) : ModuleViewEffect()

    sealed class NotificationEffect : ModuleViewEffect() {
        data class NotificationReminderPrompt(val isDailyChallengeReminder: Boolean) : NotificationEffect()
        object NotificationDismissed : NotificationEffect()
        object NotificationAccepted : NotificationEffect()
    }

    sealed class FeedbackEffect : ModuleViewEffect() {
        object FeedbackDismissed : FeedbackEffect()
    }

}
