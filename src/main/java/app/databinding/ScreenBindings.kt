package app.databinding

// Screens' view bindings under the package their fragments import them from.

typealias NotificationsBinding = com.velvevia.databinding.NotificationsBinding
typealias QuaraVexBinding = com.velvevia.databinding.QuaraVexBinding
typealias DailyChallengeItemBinding = com.velvevia.databinding.DailyChallengeItemBinding
