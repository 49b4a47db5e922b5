/*
 * Gathers the data for the grow/stats screen from the mental fitness answer DAO and the challenge
 * and event data sources. Both score loaders go through fetchData, which reads every stored answer
 * on each call. The weekly loader keeps the answers whose day is in the current week, and the
 * daily loader averages today's answers. The module finder looks up events per module to find the
 * first unfinished one. The challenge loader picks two adjacent challenges around the first
 * incomplete one, and the public fetch functions delegate to these private loaders.
 */
package app.ui

import app.database.dao.MentalFitnessAnswerDao
import app.datasource.DailyChallengeEventDataSource
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import data.FeatureRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.logging.AppLogger
import com.library.data.model.Module

class FetchGrowItemsUseCase(
        val ioDispatcher: CoroutineDispatcher,
        val dailyChallengeEventDataSource: DailyChallengeEventDataSource,
        private val mentalFitnessScoreDao: MentalFitnessAnswerDao,
        val moduleDataSource: LibraryDataSource,
        private val eventDataSource: EventDataSource,
        val analytics: FeatureRepository,
) {

    /**
     * The range is inclusive at both ends and is compared against each answer's date, so dates
     * must be epoch days; with week start 94 and today 100, answers dated 94 through 100 are kept.
     */
    suspend fun loadWeeklyScores(): OverallMentalFitness {
        val today = OverallMentalFitness.todayEpochDay
        val weekAgo = OverallMentalFitness.weekStartEpochDay
        val range = weekAgo..today

        val items =
                fetchData().filterTo(ArrayList()) {
                    it.timestamp in range
                }

        return GrowItem.OverAllMentalFitness(data = items)
    }

    /**
     * Nothing is cached, so the weekly and daily loaders each read the DAO separately.
     */
    private suspend fun fetchData(): List<WeekFitnessScore> =
            mentalFitnessScoreDao.getAnswers().map { answer ->
                WeekFitnessScore(answer.date, answer.score, answer.category)
            }

    /**
     * Days without a training are dropped by mapNotNull, so a module with three training days and
     * two matching events counts as unfinished; an empty module list makes first() throw
     * NoSuchElementException.
     */
    private suspend fun findUnfinishedModule(modules: List<Module>): Module {
        var firstIncompleteModule: Module? = null

        // Iterate through the modules to find the first incomplete module
        for (module in modules) {
            // Collect the content identifiers of all training days in this module
            val contentIdentifiers = module.days.mapNotNull { it.training?.contentIdentifier }

            // Fetch events corresponding to these content identifiers
            val events = eventDataSource.fetchAll(contentIdentifiers)

            // If the number of events is less than the number of training days, it's incomplete
            if (events.size < contentIdentifiers.size) {
                firstIncompleteModule = module
                break
            }
        }

        // Default to the first module in the list if all modules are marked as completed
        return firstIncompleteModule ?: modules.first()
    }


    private suspend fun loadDailyAverage(): CurrentMentalFitness {
        val today = OverallMentalFitness.todayEpochDay
        val dailyAnswers = fetchData().filter { it.timestamp == today }
        // Today's scores are summed and divided by their count, so scores 3 and 4 give 3.5; with
        // no answers today the average is 0.0 rather than a division by zero.
        val average = if (dailyAnswers.isEmpty()) 0.0F
        else dailyAnswers.map { it.score }.sum().toFloat() / dailyAnswers.size

        return CurrentMentalFitness(average)
    }


    suspend fun loadDailyChallenges(): DailyChallenges? {
        return try {
            // The returned pair always holds two adjacent entries: if all are completed, it is the
            // first two; if entry 0 is incomplete, it is entries 0 and 1; otherwise it is the
            // completed entry before the first incomplete one plus that entry, so completion flags
            // true, true, false give entries 1 and 2.
            dailyChallengeEventDataSource.fetchAll().let { challengeList ->
                val firstIncompleteIndex =
                        challengeList.mapIndexed { index, entry ->
                            index to entry.isCompleted
                        }.firstOrNull { !it.second }

                when (firstIncompleteIndex?.first) {
                    null ->
                            DailyChallenges(
                                    arrayListOf(*challengeList.subList(0, 2).toTypedArray())
                            )

                    0 -> {
                        DailyChallenges(
                                arrayListOf(
                                        challengeList[firstIncompleteIndex.first],
                                        challengeList[firstIncompleteIndex.first + 1]
                                )
                        )
                    }
                    else -> {
                        DailyChallenges(
                                arrayListOf(
                                        challengeList[firstIncompleteIndex.first - 1],
                                        challengeList[firstIncompleteIndex.first]
                                )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including the index errors raised when fewer than two challenges
            // exist, ends here and is reported as null after an info log.
            AppLogger.i("Error fetching daily challenges")
            null
        }
    }

    // The loaders above under the names the stats view model and its lambdas call them by.
    suspend fun fetchOverallMentalFitness(): OverallMentalFitness = loadWeeklyScores()

    suspend fun calculateCurrentModule(modules: List<Module>): Module = findUnfinishedModule(modules)

    suspend fun fetchCurrentMentalFitness(): CurrentMentalFitness = loadDailyAverage()

    suspend fun fetchDailyChallenges(): DailyChallenges? = loadDailyChallenges()
}
