package challenges

/** The app's fragment base, as the daily challenges screen imports it. */
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
