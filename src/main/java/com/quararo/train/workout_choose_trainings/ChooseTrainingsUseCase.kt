/*
 * Bundles an IO dispatcher with category, library, day and training data sources. The fetch
 * continuation classes read dayDataSource and trainingDataSource from it.
 */
package com.quararo.train.workout_choose_trainings

import app.datasource.CategoryDataSource
import app.datasource.DayDataSource
import app.datasource.LibraryDataSource
import app.datasource.TrainingDataSource
import kotlinx.coroutines.CoroutineDispatcher

class ChooseTrainingsUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val categoryDataSource: CategoryDataSource,
    val moduleDataSource: LibraryDataSource,
    val dayDataSource: DayDataSource,
    val trainingDataSource: TrainingDataSource
) {

}
