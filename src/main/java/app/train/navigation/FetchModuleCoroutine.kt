/*
 * Returns whatever the module source yields for the given id.
 */
package app.train.navigation

suspend fun fetchModuleCoroutine(
    createViewModel: TrainingAudioUseCase,
    moduleId: Long
) = createViewModel.moduleDataSource.getModule(moduleId)
