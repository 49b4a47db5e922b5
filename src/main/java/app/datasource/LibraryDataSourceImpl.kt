package app.datasource

import androidx.room.withTransaction
import app.data.entity.Attachment
import app.data.entity.CategoryEntity
import app.data.entity.DayEntity
import app.data.entity.Lesson
import app.data.entity.ModuleEntity
import app.data.entity.NewsEntity
import app.data.entity.TrainingEntity
import app.data.entity.TrainingCategoryEntity
import app.data.entity.toModule
import app.database.dao.AttachmentDao
import app.database.dao.CategoryDao
import app.database.dao.DailyChallengeDao
import app.database.dao.DayQueries
import app.database.dao.LessonDao
import app.database.dao.ModuleDao
import app.database.dao.NewsDao
import app.database.dao.TrainingCategoryDao
import app.database.dao.TrainingDao
import app.model.LazyHolder
import app.repository.LibraryRepository
import com.library.data.database.AppDatabase
import com.library.data.model.Module
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Builds module, day, training, lesson and attachment rows from the repository response and reads
 * them back as Module models.
 */
class LibraryDataSourceImpl(
    private val repository: LibraryRepository, private val database: AppDatabase,
    private val moduleDao: ModuleDao,
    private val newsDao: NewsDao,
    private val trainingDao: TrainingDao,
    private val dayDao: DayQueries,
    private val lessonDao: LessonDao,
    private val attachmentDao: AttachmentDao,
    private val dailyChallengeDao: DailyChallengeDao,
    private val categoryDao: CategoryDao,
    private val trainingCategoryDao: TrainingCategoryDao,
) : LibraryDataSource {

    /**
     * Maps every stored module row to a Module with id, title, description, icon, image and the
     * foundational flag.
     */
    override fun getDays(): ArrayList<Module> {
       // The cast to ArrayList throws ClassCastException if the mapped list is not an ArrayList at
       // runtime.
       return moduleDao.getAll().map {
           Module(
               id = it.id,
               name = it.title,
               subtitle = it.description,
               iconName = it.iconName,
               imageName = it.imageName,
               foundational = it.foundational
           )
        } as ArrayList<Module>

    }


    /**
     * Emits the stored module with id 1 first, then refreshes from the repository; the refreshed
     * data is not emitted by this flow.
     */
    override fun getModulesFlow(): Flow<Module?> = flow {

        val details = moduleDao.getModuleDetails(1)
        // first() throws NoSuchElementException when no module with id 1 is stored, so the flow
        // fails before any refresh.
        emit(details.map { it.toModule() }.first())
        fetchModulesAndNews()
    }

    override suspend fun fetchLocalModules(): List<Module> {
        val modules = moduleDao.getAllModuleDetails().map { it.toModule()}
        // Make sure the built-in trainings are stored before the modules are returned
        LazyHolder.defaultTrainings.forEach {
            trainingDao.upsertTraining(it)
        }
        // Modules are ordered by ModuleFoundationalComparator, the same order used when they are
        // written.
        return modules.sortedWith(ModuleFoundationalComparator())
    }

    /**
     * Replaces the news row, then writes modules and their days, trainings, lessons and
     * attachments inside one Room transaction.
     */
    private suspend fun fetchModulesAndNews() {
        val response = repository.fetchModulesResponse()
        val modules = response.modules
        val categories = ArrayList<CategoryEntity>()
        response.orderedCategories.categories.forEach {
            categories.add(CategoryEntity(it.id, it.name))
        }
        // Set on every pass of the first loop, so after it the variable holds the last module
        // written; reading it before any module is set throws.
        lateinit var moduleEntity: ModuleEntity
        val news = response.whatsNew
        val newsEntity = NewsEntity(news.lastDisplayDate, news.identifier, news.title, news.body)

        // Runs outside the transaction below, so the news row stays written even if the module
        // writes fail.
        newsDao.deleteAndInsert(newsEntity)

        database.withTransaction {
        modules.sortedWith(ModuleFoundationalComparator()).forEach { module ->

            val moduleId = module.identifier
            // A module without performanceOnTheRoad is stored with an empty
            // performanceFoundationId.
            val performanceFoundationId = if (module.performanceOnTheRoad == null) "" else module.performanceOnTheRoad.identifier
            moduleEntity = ModuleEntity(
                id = moduleId,
                title = module.name,
                description = module.subtitle,
                iconName = module.iconName,
                imageName = module.image,
                performanceFoundationId = performanceFoundationId,
                foundational = if (module.foundational) 1 else 0
            )

            val days = ArrayList<DayEntity>()
            val trainings = ArrayList<TrainingEntity>()
            val lessons = ArrayList<Lesson>()
            val attachments = ArrayList<Attachment>()
            module.trainings.forEach { day ->

                val dayId = day.identifier

                val dayEntity = DayEntity(
                    id = dayId,
                    name = day.name,
                    moduleId = moduleId,
                    sequence = day.orderSequence
                )
                days.add(dayEntity)

                day.trainings.forEach { training ->
                    val trainingEntity = TrainingEntity(
                        name = training.name,
                        id = training.identifier,
                        moduleId = moduleEntity.id, assembledUrl = training.course.assemblyTrainingId,
                        assembledThumbnailUrl = training.course.assemblyArtifactId,
                        objective = training.details.objective,
                        trainingTime = training.details.time,
                        sequence = training.orderSequence,
                        status = "",
                        categoryId = training.categoryId,
                        dayId = dayId
                    )
                    trainings.add(trainingEntity)
                    // Category links are written one row per category as each training is read,
                    // before the training row itself is stored.
                    fetchTrainingCategories(training.categories, training.identifier)

                    training.lessons.forEach { lesson ->
                        val lessonEntity = Lesson(
                            name = lesson.name,
                            description = lesson.description,
                            trainingId = training.identifier
                        )
                        lessons.add(lessonEntity)

                        // The lesson is inserted here to get its generated id for the attachments;
                        // the same lesson is inserted again through insertAll below.
                        val lessonId = lessonDao.insertLesson(lessonEntity).first().toInt()

                        lesson.attachments.forEach {
                            attachments.add(
                                Attachment(
                                    lessonId = lessonId,
                                    name = it.name,
                                    url = it.url
                                )
                            )
                        }
                    }
                }
            }

            // Rows are written parent first: module, days, trainings, lessons, then attachments.
            moduleDao.insertModuleWithDetails(moduleEntity)
            dayDao.insertDaysWithDetails(days)
            trainingDao.upsertTrainingWithDetails(trainings)
            lessonDao.insertAll(lessons)
            attachmentDao.insertAttachments(attachments)
        }
            // Writes the days and trainings of every module again, in the response's own order
            // rather than the sorted order.
            module@ for (i in modules.indices) {
                val module = modules[i]
                val days = ArrayList<DayEntity>()
                val trainings = ArrayList<TrainingEntity>()

                dayForLoop@ for (j in module.trainings.indices) {
                    val day = module.trainings[j]
                    val daySequence = day.orderSequence
                    val dayId = day.identifier
                    val moduleId = module.identifier
                    val dayEntity = DayEntity(
                        id = dayId,
                        name = day.name,
                        moduleId = moduleId,
                        sequence = daySequence
                    )
                    days.add(dayEntity)

                    trainingForLoop@ for (k in day.trainings.indices) {
                        val training = day.trainings[k]
                        val trainingEntity = TrainingEntity(
                            name = training.name,
                            id = training.identifier,
                            moduleId = moduleEntity.id,
                            assembledUrl = training.course.assemblyTrainingId,
                            assembledThumbnailUrl = training.course.assemblyArtifactId,
                            objective = training.details.objective,
                            trainingTime = training.details.time,
                            sequence = training.orderSequence,
                            status = "",
                            categoryId = training.categoryId,
                            dayId = dayId
                        )

                        trainings.add(trainingEntity)
                    }

                }

                // Writes that same last module entity once for each module in the response.
                moduleDao.insertModuleWithDetails(moduleEntity)

                dayDao.insertDaysWithDetails(days)
                trainingDao.upsertTrainingWithDetails(trainings)
            }

        }


    }

    /**
     * A null category list writes nothing; each category id gets its own link row to the training.
     */
    private suspend fun fetchTrainingCategories(channelTrainings: List<String>?, trainingId: String){
        channelTrainings?.forEach { categoryId ->
            val trainingCategory = TrainingCategoryEntity(categoryId = categoryId, trainingId = trainingId)
            trainingCategoryDao.insertTrainingWithCategory(trainingCategory)
        }
    }

    override fun getModule(moduleId: Long): Module? {
        val details = moduleDao.getModuleDetails(moduleId)

        // Returns null when no stored module has the given id.
        return details.map { it.toModule() }.firstOrNull()
    }

}
