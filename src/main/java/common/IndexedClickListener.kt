package common

/** The home screen's link buttons' listener (kind 1 opens a link from home) under the name HomeFragment uses. */
typealias IndexedClickListener = app.train.nextworkout.SnackbarOrHomeClickListener
