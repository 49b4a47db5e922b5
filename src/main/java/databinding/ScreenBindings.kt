package databinding

// Screens' view bindings under the package their fragments import them from.

typealias SettingsScreenBinding = com.velvevia.databinding.SettingsScreenBinding
typealias DiscountOfferBinding = com.velvevia.databinding.DiscountOfferBinding
typealias DailyChallengesBinding = com.velvevia.databinding.DailyChallengesBinding
typealias MentalFitnessQuestionnaireBinding = com.velvevia.databinding.MentalFitnessQuestionnaireBinding
typealias AboutScreenBinding = com.velvevia.databinding.AboutScreenBinding
