package decoration

/** The list spacing of app.ui.decoration, as some screens import it. */
typealias SpacingItemDecoration = app.ui.decoration.SpacingItemDecoration
