/*
 * Wraps a Day as an unselected row for the chooser's list.
 */
package com.quararo.train.workout_choose_trainings

import com.library.data.model.Day

internal fun Day.toListItem() = ListItem.DayItem(day = this, isSelected = false)
