package app.databinding

// The view bindings under the package some screens import them from.
typealias ActivityMainBinding = com.velvevia.databinding.ActivityMainBinding
/**
 * Aliases only: renaming a layout renames its generated binding, which breaks these at compile
 * time.
 */
typealias DailyChallengeItemBinding = com.velvevia.databinding.DailyChallengeItemBinding
typealias ItemFavoriteBinding = com.velvevia.databinding.ItemFavoriteBinding
typealias NotificationsBinding = com.velvevia.databinding.NotificationsBinding
typealias QuaraVexBinding = com.velvevia.databinding.QuaraVexBinding
typealias WorkoutItemBinding = com.velvevia.databinding.WorkoutItemBinding
