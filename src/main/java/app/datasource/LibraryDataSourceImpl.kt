/*
 * Serves modules from the Room database and refreshes them from the content server. getModulesFlow
 * emits fetchLocalModules, runs fetchModulesAndNews, then emits fetchLocalModules again. The sync
 * fetches and maps the response first, then, inside one transaction, replaces the news row and
 * hands categories and modules to a new ModuleDataSourceImpl built from the same DAOs.
 * fetchLocalModules also stores the built-in trainings on each call, while getDays and getModule
 * read the module DAO directly without suspending.
 */
package app.datasource

import androidx.room.withTransaction
import app.data.entity.CategoryEntity
import app.data.entity.NewsEntity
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
import kotlin.jvm.internal.Ref
import logging.AppLogger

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

    override fun getDays(): ArrayList<Module> {
       // Copies only id, title, description, iconName, imageName and foundational from each stored
       // row into a Module.
       return moduleDao.getAll().map {
           Module(
               id = it.id,
               title = it.title,
               description = it.description,
               iconName = it.iconName,
               imageName = it.imageName,
               foundational = it.foundational
           )
        } as ArrayList<Module>

    }


    /**
     * Emits the stored modules, syncs with the content server, then emits the stored modules again.
     * A failed sync leaves the first emission as the only one.
     */
    override fun getModulesFlow(): Flow<List<Module>> = flow {
        emit(fetchLocalModules())
        try {
            // Catches failures of the request as well as of the writes; withTransaction rolls back
            // a failed write, so the stored rows stay as they were.
            fetchModulesAndNews()
        } catch (e: Exception) {
            AppLogger.error("Error syncing modules from api", e)
            return@flow
        }
        emit(fetchLocalModules())
    }

    override suspend fun fetchLocalModules(): List<Module> {
        // The modules are read before the trainings are upserted, so the upsert does not change
        // this list.
        val modules = moduleDao.getAllModuleDetails().map { it.toModule()}
        // Make sure the built-in trainings are stored before the modules are returned
        LazyHolder.defaultTrainings.forEach {
            // Runs on each call, so one collection of getModulesFlow with a successful sync stores
            // them twice.
            trainingDao.upsertTraining(it)
        }
        // The order comes from ModuleFoundationalComparator, not from the DAO query.
        return modules.sortedWith(ModuleFoundationalComparator())
    }

    /**
     * The content sync: replaces the news row, then writes the module tree (fetchModulesApi:
     * modules and their days, trainings, lessons, challenges and attachments), all inside one Room
     * transaction.
     */
    suspend fun fetchModulesAndNews() {
        // The request and the mapping run before the transaction opens, so a failed request writes
        // nothing.
        val response = repository.fetchModulesResponse()
        val modules = response.modules
        val categories = ArrayList<CategoryEntity>()
        response.orderedCategories.categories.forEach {
            categories.add(CategoryEntity(it.id, it.name))
        }
        val news = response.whatsNew
        val newsEntity = NewsEntity(news.id, news.lastDisplayDate, news.title, news.body)

        database.withTransaction {
            newsDao.deleteAndInsert(newsEntity)
            // Each sync builds a new ModuleDataSourceImpl and passes it a fresh LongRef whose
            // element starts at 0.
            ModuleDataSourceImpl(
                categoryDao, moduleDao, dayDao, lessonDao, dailyChallengeDao, attachmentDao, trainingDao,
                trainingCategoryDao
            ).fetchModulesApi(categories, modules, Ref.LongRef())
        }
    }

    private suspend fun fetchTrainingCategories(channelTrainings: List<String>?, trainingId: String){
        // Inserts one link row per category id, each paired with trainingId; a null list inserts
        // nothing.
        channelTrainings?.forEach { categoryId ->
            val trainingCategory = TrainingCategoryEntity(categoryId = categoryId, trainingId = trainingId)
            trainingCategoryDao.insertTrainingWithCategory(trainingCategory)
        }
    }

    override fun getModule(moduleId: Long): Module? {
        val details = moduleDao.getModuleDetails(moduleId)

        // Only the first row's Module is returned; an empty result gives null.
        return details.map { it.toModule() }.firstOrNull()
    }

}
