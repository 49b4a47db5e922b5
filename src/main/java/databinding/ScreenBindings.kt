package databinding

// Screens' view bindings under the package their fragments import them from.

typealias SettingsScreenBinding = com.velvevia.databinding.SettingsScreenBinding
