/*
 * Builds Day domain models from the Room database for the day data source. fetchByTrainingLesson
 * assembles one Day inside a single transaction from training, lesson, day, daily challenge and
 * attachment rows, all keyed off one resolved day id. The other fetch methods hand paging or
 * filtering to DayQueries and convert each row with toDay.
 */
package app.datasource

import androidx.room.withTransaction
import app.data.entity.DayEntity
import app.data.entity.toDailyChallenge
import app.data.entity.toDay
import app.data.entity.toLesson
import app.database.dao.AttachmentDao
import app.database.dao.DayQueries
import app.database.dao.LessonDao
import app.database.dao.TrainingDao
import callarel.toTraining
import com.library.data.database.AppDatabase
import app.model.Attachment
import com.library.data.model.Day
import com.library.data.model.Lesson

class DayDataSourceImpl(
    private val database: AppDatabase,
    private val trainingDao: TrainingDao,
    private val lessonDao: LessonDao,
    private val attachmentDao: AttachmentDao,
    private val dayDao: DayQueries,
    private val dailyChallengeDao: app.database.dao.ChallengeDao,
) : DayDataSource {

    /**
     * The id may be a training id or a lesson id; the training lookup is tried first and decides
     * which path finds the day.
     */
    override suspend fun fetchByTrainingLesson(trainingId: String): Day {
        // Running every lookup in one transaction means the training, lesson, challenge and
        // attachment all come from the same database state.
        return database.withTransaction {
            // Declared var because the lesson path fills it in afterwards from the day's training.
            var selfGuided = trainingDao.getTrainingById(trainingId)?.toTraining()

            val dayEntity: DayEntity
            val lesson = if (selfGuided == null) {
                // Not a training: resolve the day through the lesson, then the training through the day
                val lessonEntity = lessonDao.getLessonById(trainingId)
                val lesson = lessonEntity?.run {
                    Lesson(
                        contentIdentifier = this.contentIdentifier,
                        audioFileIdentifier = this.audioFileIdentifier,
                        contentTitle = this.contentTitle,
                        duration = this.duration,
                        dayId = this.dayId
                    )
                }
                // Precondition on this path: the id must match a lesson, or the !! throws a
                // NullPointerException.
                dayEntity = dayDao.getDayEntityById(lesson!!.dayId)
                // The day's training is converted without a null check, so this path expects the
                // day to have a training row.
                selfGuided = trainingDao.getTrainingByDayId(dayEntity.dayId).toTraining()
                lesson
            } else {
                // Training path: the day comes from the training's dayId, and the lesson stays
                // null if the day has none.
                dayEntity= dayDao.getDayEntityById(selfGuided.dayId)
                val lessonDetails = lessonDao.getLessonDetailsByDayId(dayEntity.dayId)
                lessonDetails?.toLesson()
            }

            // A day without a challenge row yields null here, and Day is built with that null.
            val dailyChallenge =
                dailyChallengeDao.getDailyChallengeByDayId(dayEntity.dayId)?.toDailyChallenge()

            val events = attachmentDao.getAttachmentByDayId(dayEntity.dayId)
            // Only url and title of the attachment row are kept; no row gives a null attachment.
            val attachment = events?.run {
                Attachment(url,title)
            }

            // Arguments are positional, so their order must follow the Day constructor.
            Day(
                dayEntity.dayId,
                dayEntity.requiresSubscription,
                dayEntity.description,
                selfGuided,
                lesson,
                dailyChallenge,
                attachment,
                dayEntity.moduleId
            )
        }
    }

    /**
     * Returns null when no day row has this id.
     */
    override suspend fun fetchById(id: Long): Day? {
        val dayDetails = dayDao.getDayDetailsById(id)
        return dayDetails?.toDay()
    }

    /**
     * offset and limit go unchanged to the query; paging rules live in DayQueries.
     */
    override suspend fun fetchAllPaged(
        offset: Int,
        limit: Int
    ): List<Day> {
        val dayDetails = dayDao.getDaysPaged(offset, limit)
        return dayDetails.map { it.toDay() }
    }

    override suspend fun fetchAllByFavorites(
        offset: Int,
        limit: Int
    ): List<Day> {
        val dayDetails = dayDao.getFavoriteDaysPaged(offset, limit)
        return dayDetails.map { it.toDay() }
    }

    override suspend fun fetchAllByCategoryPaged(
        categoryId: String,
        offset: Int,
        limit: Int
    ): List<Day> {
        val dayDetails = dayDao.getDaysByCategoryPaged(categoryId, offset, limit)
        return dayDetails.map { it.toDay() }
    }

    /**
     * Only the first day of the module is returned, and first() throws NoSuchElementException when
     * the module has no days.
     */
    override suspend fun fetchByModuleId(id: Long): Day {
        val dayDetails = dayDao.getDaysByModuleId(id)
        return dayDetails.first().toDay()
    }

}
