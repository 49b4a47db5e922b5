package deeplink

import android.net.Uri
import trainingaudio.ModuleStateArgs

// Destinations inside the app that can be reached by a deep link; link() gives the URI of each.
sealed class ModuleNavDirections : DeepLinkTarget {
    object DailyWorkoutsLink : ModuleNavDirections()
    object FavoritesLink : ModuleNavDirections()
    object HomeLink : ModuleNavDirections()
    object MentalFitnessLink : ModuleNavDirections()
    object PayWallLink : ModuleNavDirections()
    data class NotificationReminder(
        val isDailyChallengeReminder: Boolean
    ) : ModuleNavDirections()
    /**
     * All three flags appear in the query in declaration order, joined with &.
     */
    data class Notifications(
        val openedFromSettings: Boolean,
        val openedFromDailyChallengePrompt: Boolean,
        val openedFromMeditationReminderPrompt: Boolean
    )
        : ModuleNavDirections()

    data class ModuleView(
        val moduleId: Long
    ) : ModuleNavDirections()

    data class TrainingAudio(
        val trainingAudioArgs: ModuleStateArgs
    ) : ModuleNavDirections()

    object QuaraVexLink : ModuleNavDirections()
    object SettingsLink : ModuleNavDirections()
    object GiftDeeplinkPayWallLink : ModuleNavDirections()
    object GiftModePayWallLink : ModuleNavDirections()
    /**
     * link() percent-encodes title and url with Uri.encode, so a url holding & or = stays a single
     * parameter value; the one-argument constructor sends an empty title.
     */
    data class WebPage constructor(
        val title: String,
        val url: String
    ) : ModuleNavDirections() {
        // Version of primary constructor where title is not required
        constructor(url: String): this("",url)
    }

    /**
     * Both factories build the same data class, so TrainingAudioLink(a) equals ModuleState(a) and
     * yields the same URI.
     */
    companion object {
        // Other names the screens give the training-audio destination.
        fun TrainingAudioLink(trainingAudioArgs: ModuleStateArgs) = TrainingAudio(trainingAudioArgs)
        fun ModuleState(trainingAudioArgs: ModuleStateArgs) = TrainingAudio(trainingAudioArgs)
    }

    object LifetimePlanPayWallLink : ModuleNavDirections()
    object TeamPlanPromptLink : ModuleNavDirections()
    /**
     * Path segments are not taken from object names: ObsaVioLink links to discount_offer and
     * QuaraVexLink to self_guided_timer.
     */
    object ObsaVioLink : ModuleNavDirections()

    override fun link(): String {
        return when(this) {
            is DailyWorkoutsLink -> "exampleapp://daily_workouts"
            is GiftDeeplinkPayWallLink -> "exampleapp://gift_deeplink_pay_wall"
            is GiftModePayWallLink -> "exampleapp://gift_mode_pay_wall"
            is HomeLink -> "exampleapp://home"
            is LifetimePlanPayWallLink -> "exampleapp://lifetime_plan_pay_wall"
            is FavoritesLink -> "exampleapp://favorites"
            is MentalFitnessLink -> "exampleapp://mental_fitness"
            is NotificationReminder ->
                "exampleapp://notification_reminder?isDailyChallengeReminder=$isDailyChallengeReminder"
            is Notifications ->
                "exampleapp://notifications?" +
                    "openedFromSettings=$openedFromSettings" +
                    "&openedFromDailyChallengePrompt=$openedFromDailyChallengePrompt" +
                    "&openedFromMeditationReminderPrompt=$openedFromMeditationReminderPrompt"
            is PayWallLink -> "exampleapp://pay_wall"
            is TeamPlanPromptLink -> "exampleapp://team_plan_prompt"
            is ObsaVioLink -> "exampleapp://discount_offer"
            is ModuleView -> "exampleapp://module_view?moduleId=$moduleId"
            is TrainingAudio-> {
                // Five query parameters in fixed order, each inserted with its string form and,
                // unlike WebPage, not passed through Uri.encode.
                val args = trainingAudioArgs
                "exampleapp://training_audio" +
                        "?contentIdentifier=${args.contentIdentifier}" +
                        "&workoutId=${args.workoutId}" +
                        "&isLesson=${args.isLesson}" +
                        "&isSelfGuided=${args.isSelfGuided}" +
                        "&isWorkout=${args.isWorkout}"
            }
            is QuaraVexLink -> "exampleapp://self_guided_timer"
            is SettingsLink -> "exampleapp://settings"
            is WebPage -> "exampleapp://web_page?title=${Uri.encode(title)}&url=${Uri.encode(url)}"
        }
    }
}
