package app.ui

/**
 * Immutable values for the meditation progress card; percentComplete holds a whole-number
 * percentage rounded from completed module days.
 */
data class MeditationProgressItem(val moduleName: String,
                                  val iconName: String,
                                  val percentComplete: Int,
                                  val minutesMeditated: Float,
                                  val meditationStreak: Int)
