package app.notifications

/** The notification settings screen's base: the app's fragment base. */
typealias BaseNotificationsFragment = com.velvevia.library.core.base.BaseFragment
