package app.navigation

// The in-app navigator under the package some files import it from.
typealias ModuleNavigator = deeplink.ModuleNavigator
