/*
 * Holds one day's audio entry together with the flags for how it is shown.
 */
package app.train.navigation

import com.library.data.model.Day

data class AudioItem(
    val day: Day,
    val isLesson: Boolean,
    val isCompleted: Boolean,
    val isFavorite: Boolean,
    val isSelfGuided: Boolean,
)
