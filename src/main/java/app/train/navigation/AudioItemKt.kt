/*
 * Resolves an audio item's file identifier, content identifier and title from the day's lesson or
 * training. Each gives an empty string when that part is missing.
 */
package app.train.navigation

const val DEFAULT_INDEX = 0

/**
 * The lesson is read when isLesson is true, and the training otherwise; a null lesson or training
 * gives "".
 */
val AudioItem.audioFileIdentifier: String
    get() = if (isLesson) day.lesson?.audioFileIdentifier.orEmpty() else day.training?.audioFileIdentifier.orEmpty()

val AudioItem.contentIdentifier: String
    get() = if (isLesson) day.lesson?.contentIdentifier.orEmpty() else day.training?.contentIdentifier.orEmpty()

val AudioItem.contentTitle: String
    get() = if (isLesson) day.lesson?.contentTitle.orEmpty() else day.training?.contentTitle.orEmpty()
