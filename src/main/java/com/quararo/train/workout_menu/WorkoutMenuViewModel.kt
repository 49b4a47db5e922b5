package com.quararo.train.workout_menu

import menu.WorkoutMenuRepository
import com.velvevia.library.core.base.ViewModelBase

/**
 * Takes its repository through the constructor, so creating it requires a factory that supplies
 * one.
 */
class WorkoutMenuViewModel internal constructor(private val repository: WorkoutMenuRepository) : ViewModelBase<WorkoutMenuAction>()
