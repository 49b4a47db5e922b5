/*
 * Aliases each view-binding class of com.velvevia.databinding to the same simple name in this
 * package. An import from either package yields the same class; nothing is wrapped or converted,
 * so a binding obtained under one name can be passed where the other is expected.
 */
package databinding

// The view bindings under the package some screens import them from.
typealias AboutScreenBinding = com.velvevia.databinding.AboutScreenBinding
/**
 * The aliases are in alphabetical order. Keeping new ones in that order puts a duplicate next to
 * its twin, and declaring a name twice in the package fails to compile. An alias whose target
 * class is gone also fails here, before any screen that uses it.
 */
typealias AddWorkoutBinding = com.velvevia.databinding.AddWorkoutBinding
typealias AnswerItemBinding = com.velvevia.databinding.AnswerItemBinding
typealias ChooseTrainingsBinding = com.velvevia.databinding.ChooseTrainingsBinding
typealias DailyChallengeCompletedBinding = com.velvevia.databinding.DailyChallengeCompletedBinding
typealias DailyChallengesBinding = com.velvevia.databinding.DailyChallengesBinding
typealias DayItemBinding = com.velvevia.databinding.DayItemBinding
typealias DiscountOfferBinding = com.velvevia.databinding.DiscountOfferBinding
typealias FooterBinding = com.velvevia.databinding.FooterBinding
typealias FragmentFavoritesBinding = com.velvevia.databinding.FragmentFavoritesBinding
/**
 * The Alt and plain questionnaire bindings are two separate types. Their aliases do not stand for
 * each other.
 */
typealias FragmentIntroQuestionnaireAltBinding = com.velvevia.databinding.FragmentIntroQuestionnaireAltBinding
typealias FragmentIntroQuestionnaireBinding = com.velvevia.databinding.FragmentIntroQuestionnaireBinding
typealias GiftModePayWallBinding = com.velvevia.databinding.GiftModePayWallBinding
typealias GiftPromptBinding = com.velvevia.databinding.GiftPromptBinding
typealias IntroCompleteBinding = com.velvevia.databinding.IntroCompleteBinding
typealias ItemTrainingBinding = com.velvevia.databinding.ItemTrainingBinding
typealias MentalFitnessQuestionnaireBinding = com.velvevia.databinding.MentalFitnessQuestionnaireBinding
typealias ModuleListBinding = com.velvevia.databinding.ModuleListBinding
typealias NextWorkoutTrainingBinding = com.velvevia.databinding.NextWorkoutTrainingBinding
typealias PayWallBinding = com.velvevia.databinding.PayWallBinding
typealias RedirectDeepLinkBinding = com.velvevia.databinding.RedirectDeepLinkBinding
typealias ReminderBinding = com.velvevia.databinding.ReminderBinding
typealias SearchTrainingBinding = com.velvevia.databinding.SearchTrainingBinding
/**
 * SearchTrainingItemBinding and SearchTrainingBinding are distinct classes. Each name maps only to
 * its own class.
 */
typealias SearchTrainingItemBinding = com.velvevia.databinding.SearchTrainingItemBinding
typealias SettingsHeaderButtonBinding = com.velvevia.databinding.SettingsHeaderButtonBinding
typealias SettingsListItemBinding = com.velvevia.databinding.SettingsListItemBinding
typealias SettingsScreenBinding = com.velvevia.databinding.SettingsScreenBinding
typealias TrainingAudioBinding = com.velvevia.databinding.TrainingAudioBinding
typealias WorkoutCompleteBinding = com.velvevia.databinding.WorkoutCompleteBinding
typealias WorkoutMenuBinding = com.velvevia.databinding.WorkoutMenuBinding
/**
 * Removing an alias breaks the build in every file that imports this name from this package.
 */
typealias WorkoutsBinding = com.velvevia.databinding.WorkoutsBinding
