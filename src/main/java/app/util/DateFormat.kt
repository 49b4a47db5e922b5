package app.util

/** The workout time formatter under the name the workout list imports it by. */
typealias DateFormat = app.workout.DateFormatter
