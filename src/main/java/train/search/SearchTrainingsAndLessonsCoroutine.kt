/*
 * Builds one page of search results by querying trainings and lessons by title with the same
 * offset and limit, converting each row to a TrainingItem carrying its day's subscription flag,
 * then merging both lists ordered by day id.
 */
package train.search

import app.model.TrainingCategory

class SearchTrainingsAndLessonsCoroutine(
    val repository: SearchTrainingRepository,
    val query: String,
    val offset: Int,
    val limit: Int
) {
    suspend operator fun invoke(): List<TrainingItem> {
        // Get results from both DAOs

        val trainingItems = repository.trainingDao.searchTrainings(
            title = query,
            offset = offset,
            limit = limit
        ).map { item ->
            // A missing day id is looked up and stored as -1
            val day = repository.dayDao.getDayById(item.dayId ?: -1L)
            // requiresSubscription is true only when the day is found and its flag is true; a null
            // day gives false.
            TrainingItem(
                contentIdentifier = item.contentIdentifier,
                contentTitle = item.contentTitle,
                audioFileIdentifier = item.audioFileIdentifier,
                duration = item.duration,
                dayId = item.dayId ?: -1L,
                trainingCategory = item.trainingCategory,
                isLesson = false,
                requiresSubscription = day?.requiresSubscription == true
            )
        }

        val lessonItems = repository.lessonDao.searchTrainings(
            query,
            offset,
            limit
        ).map { item ->
            val day = repository.dayDao.getDayById(item.dayId)
            // Lesson rows keep their own day id and are always tagged TRAINING with isLesson set.
            TrainingItem(
                contentIdentifier = item.contentIdentifier,
                contentTitle = item.contentTitle,
                audioFileIdentifier = item.audioFileIdentifier,
                duration = item.duration,
                dayId = item.dayId,
                trainingCategory = TrainingCategory.TRAINING,
                isLesson = true,
                requiresSubscription = day?.requiresSubscription == true
            )
        }

        // Combine and sort by dayId
        return buildList {
            // sortedWith is stable, so for equal day ids training rows stay ahead of lesson rows.
            addAll(trainingItems + lessonItems)
        }.sortedWith(SearchResultComparator())
    }

    class SearchResultComparator : Comparator<TrainingItem> {
        override fun compare(a: TrainingItem, b: TrainingItem): Int {
            // Ascending by day id; ids 3, -1, 2 order as -1, 2, 3, so training rows stored with -1
            // come first.
            return a.dayId.compareTo(b.dayId)
        }
    }
}
