/*
 * Loads modules from the use case's module source and orders them with the
 * ModuleFoundationalComparator imported from app.datasource.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsUseCase
import app.datasource.ModuleFoundationalComparator
import com.library.data.model.Module

class FetchModulesLambda(
    private val useCase: ChooseTrainingsUseCase
) {
    suspend operator fun invoke(): List<Module> {
        // sortedWith is stable, so modules the comparator ranks equal keep the order that getDays
        // returned.
        return useCase.moduleDataSource.getDays().sortedWith(ModuleFoundationalComparator())
    }
}
