/*
 * Rebuilds the stored module tree from fetched module responses: the given categories are written
 * first, modules are cleared, and each module is inserted with its days and each day's attachment,
 * training, training categories, lesson and daily challenge. Module ids follow list position,
 * while day ids come from the caller's shared counter, so they keep rising across modules and
 * across calls that reuse the same counter. Each module row is inserted before its days, and each
 * day row before the rows that carry its dayId.
 */
package app.datasource

import app.data.entity.AttachmentEntity
import app.data.entity.CategoryEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.DayEntity
import app.data.entity.LessonEntity
import app.data.entity.ModuleEntity
import app.data.entity.TrainingEntity
import app.model.TrainingCategory
import com.library.data.model.ModuleResponse
import kotlin.jvm.internal.Ref

internal suspend fun ModuleDataSourceImpl.fetchModulesApi(
    categories: List<CategoryEntity>,
    modules: List<ModuleResponse>,
    moduleCounterRef: Ref.LongRef
) {
    categoryDao.deleteAndInsertAll(categories)
    moduleDao.deleteAll()

    modules.forEachIndexed { moduleIndex, moduleResponse ->
        val moduleId = moduleIndex.toLong() + 1L
        val insertedModuleId = moduleDao.insert(
            ModuleEntity(
                id = moduleId,
                title = moduleResponse.title,
                description = moduleResponse.description,
                iconName = moduleResponse.iconName,
                imageName = moduleResponse.imageName,
                foundational = moduleResponse.foundational
            )
        )

        // A non-positive insert result skips every day of that module, and the counter is not
        // advanced for them.
        if (insertedModuleId > 0) {
            moduleResponse.days.forEachIndexed { dayIndex, dayResponse ->
                val nextTrainingId = moduleResponse.days.getOrNull(dayIndex + 1)?.training?.identifier
                // The counter is incremented before it is read, so a counter starting at 0 gives
                // day ids 1, 2, 3 for a three-day module and 4, 5 for a following two-day module.
                moduleCounterRef.element += 1

                val dayId = moduleCounterRef.element

                dayDao.insertDay(
                    DayEntity(
                        dayId = dayId,
                        requiresSubscription = dayResponse.requiresSubscription,
                        description = dayResponse.description,
                        moduleId = insertedModuleId
                    )
                )

                val lessonEntity = dayResponse.lesson?.let { lessonResponse ->
                    LessonEntity(
                        contentIdentifier = lessonResponse.contentIdentifier,
                        audioFileIdentifier = lessonResponse.audioFileIdentifier,
                        contentTitle = lessonResponse.contentTitle,
                        duration = lessonResponse.duration,
                        dayId = dayId
                    )
                }

                val dailyChallengeEntity = dayResponse.dailyChallenge?.let { challengeResponse ->
                    DailyChallengeEntity(
                        id = challengeResponse.identifier,
                        description = challengeResponse.description,
                        title = challengeResponse.title,
                        dayId = dayId
                    )
                }

                val attachmentEntity = dayResponse.attachment?.let { attachmentResponse ->
                    AttachmentEntity(
                        id = dayId,
                        fileName = attachmentResponse.fileName,
                        title = attachmentResponse.title,
                        dayId = dayId
                    )
                }

                if (attachmentEntity != null) {
                    attachmentDao.insert(attachmentEntity)
                }

                val trainingResponse = dayResponse.training
                trainingDao.insert(
                    TrainingEntity(
                        contentIdentifier = trainingResponse.identifier,
                        audioFileIdentifier = trainingResponse.audioFileIdentifier,
                        contentTitle = trainingResponse.title,
                        duration = trainingResponse.duration,
                        dayId = dayId,
                        trainingCategory = TrainingCategory.TRAINING,
                        nextTrainingId = nextTrainingId
                    )
                )
                // Called after the training row is inserted, passing that training's identifier
                // with its category responses.
                saveCategories(
                    categoryResponses = trainingResponse.categories,
                    trainingIdentifier = trainingResponse.identifier
                )

                // Lesson and challenge rows are written only when the response has them; a null
                // one writes nothing.
                if (lessonEntity != null) {
                    lessonDao.insert(lessonEntity)
                }
                if (dailyChallengeEntity != null) {
                    dailyChallengeDao.insert(dailyChallengeEntity)
                }
            }
        }
    }
}
