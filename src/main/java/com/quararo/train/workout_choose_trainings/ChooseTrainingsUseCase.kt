package com.quararo.train.workout_choose_trainings

import app.datasource.CategoryDataSource
import app.datasource.DayDataSource
import app.datasource.ModuleDataSource
import app.datasource.TrainingDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only a holder for the dispatcher and data sources that the loaders in this package reach through
 * its public properties.
 */
class ChooseTrainingsUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val categoryDataSource: CategoryDataSource,
    val moduleDataSource: ModuleDataSource,
    val dayDataSource: DayDataSource,
    val trainingDataSource: TrainingDataSource
) {

}
