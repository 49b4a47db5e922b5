/*
 * Holds the single screen state: the days to show in the list.
 */
package com.quararo.train.add_workout

import com.velvevia.library.core.base.State
import com.library.data.model.Day

sealed class AddWorkoutState : State() {

    data class FetchDays(val days: List<Day>) : AddWorkoutState()

}
