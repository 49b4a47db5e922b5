/*
 * Builds the meditation progress card from the current local module, which the use case picks, and
 * from the analytics meditation stats.
 */
package app.ui

import kotlin.math.roundToInt

class FetchModuleProgressLambda(private val useCase: FetchGrowItemsUseCase) {
    suspend operator fun invoke(): MeditationProgressItem {
        val modules = useCase.moduleDataSource.fetchLocalModules()
        val module = useCase.calculateCurrentModule(modules)
        val progress = useCase.analytics.fetchMeditationStats()

        // Days whose training is null count as not completed.
        val completedDays = module.days.filter { it.training?.isCompleted == true }.size
        // An empty module gives 0 instead of dividing by zero; for example, 3 of 7 days gives
        // 42.86, which rounds to 43.
        val percentageComplete = if (module.days.isNotEmpty()) {
            (completedDays.toFloat() / module.days.size) * 100
        } else 0f

        return MeditationProgressItem(
            moduleName = module.title,
            iconName = module.iconName,
            percentComplete = percentageComplete.roundToInt(),
            minutesMeditated = progress.minutesMeditated,
            meditationStreak = progress.meditationStreak
        )
    }
}
