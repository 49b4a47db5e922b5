package about

/** The about screen's link button listener, as the about screen imports it. */
typealias AboutLinkClickListener = app.settings.about.AboutLiamLinkListener
