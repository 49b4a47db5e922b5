package settings

/** Where a settings row leads; SettingsFragment turns each into a screen or a view model action. */
enum class SettingsDestination {
    /**
     * No default row starts at GIFT_PREMIUM; the header starts at PAY_WALL.
     */
    PAY_WALL,
    GIFT_PREMIUM,
    NOTIFICATIONS,
    RESTORE_PURCHASES,
    ABOUT,
    PRIVACY_POLICY,
    REMOVE_DOWNLOADS,
    MANAGE_SUBSCRIPTION
}
