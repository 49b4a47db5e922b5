/*
 * Implements the abstract database. Each DAO is built on first request through a holder factory
 * that receives this database, then cached. It also gives Room what it needs when opening: the
 * schema open delegate, hand-listed migrations from version 4 up to 7, an invalidation tracker and
 * a per-DAO type converter map. The open delegate gets this instance and reaches the protected
 * tracker set-up through initInvalidationTracker. The tracker and clearAllTables each list the
 * same seventeen tables in the same order.
 */
package com.library.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.dao.AttachmentDao
import app.database.dao.CategoryDao
import app.database.dao.DailyChallengeDao
import app.database.dao.DailyChallengeEventDao
import app.database.dao.DayDao
import app.database.dao.EventDao
import app.database.dao.FavoriteDao
import app.database.dao.LessonDao
import app.database.dao.MentalFitnessDao
import app.database.dao.ModuleDao
import app.database.dao.NewsDao
import app.database.dao.PodcastDao
import app.database.dao.TrainingCategoryDao
import app.database.dao.TrainingDao
import app.database.dao.WorkoutDao
import app.database.dao.WorkoutEventDao
import app.database.dao.WorkoutWithTrainingDao
import app.database.schema.AppDatabaseOpenDelegate
import app.database.schema.AttachmentDaoHolderFactory
import app.database.schema.CategoryDaoHolderFactory
import app.database.schema.DailyChallengeDaoHolderFactory
import app.database.schema.DailyChallengeEventDaoHolderFactory
import app.database.schema.DayDaoHolderFactory
import app.database.schema.EventDaoHolderFactory
import app.database.schema.EventTableMigration
import app.database.schema.FavoriteDaoHolderFactory
import app.database.schema.LessonDaoHolderFactory
import app.database.schema.MentalFitnessDaoHolderFactory
import app.database.schema.ModuleDaoHolderFactory
import app.database.schema.NewsDaoHolderFactory
import app.database.schema.PodcastDaoHolderFactory
import app.database.schema.PodcastTableMigration
import app.database.schema.TrainingCategoryDaoHolderFactory
import app.database.schema.TrainingDaoHolderFactory
import app.database.schema.WorkoutDaoHolderFactory
import app.database.schema.WorkoutDatabaseMigration
import app.database.schema.WorkoutEventDaoHolderFactory
import app.database.schema.WorkoutWithTrainingDaoHolderFactory
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "PrivatePropertyName", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UsePropertyAccessSyntax", "UnnecessaryOptInAnnotation",
    "NO_ACTUAL_CLASS_MEMBER_FOR_EXPECTED_CLASS", "RedundantVisibilityModifier", "KotlinRedundantDiagnosticSuppress"])
internal class AppDatabase_Impl: AppDatabase() {
    /**
     * Each field wraps its factory in lazy, which is synchronized by default. A DAO is therefore
     * built once, on first access, even when threads race for it, and is reused afterwards.
     */
    private val _moduleDao: Lazy<ModuleDao> = lazy(ModuleDaoHolderFactory(this))

    private val _dayDao: Lazy<DayDao> = lazy(DayDaoHolderFactory(this))

    private val _trainingDao: Lazy<TrainingDao> = lazy(TrainingDaoHolderFactory(this))

    private val _lessonDao: Lazy<LessonDao> = lazy(LessonDaoHolderFactory(this))

    private val _dailyChallengeDao: Lazy<DailyChallengeDao> = lazy(DailyChallengeDaoHolderFactory(this))

    private val _attachmentDao: Lazy<AttachmentDao> = lazy(AttachmentDaoHolderFactory(this))

    private val _eventDao: Lazy<EventDao> = lazy(EventDaoHolderFactory(this))

    private val _newsDao: Lazy<NewsDao> = lazy(NewsDaoHolderFactory(this, 0))

    private val _favoriteDao: Lazy<FavoriteDao> = lazy(FavoriteDaoHolderFactory(this))

    private val _mentalFitnessDao: Lazy<MentalFitnessDao> = lazy(MentalFitnessDaoHolderFactory(this))

    private val _dailyChallengeEventDao: Lazy<DailyChallengeEventDao> = lazy(
        DailyChallengeEventDaoHolderFactory(this)
    )

    private val _workoutDao: Lazy<WorkoutDao> = lazy(WorkoutDaoHolderFactory(this))

    private val _workoutWithTrainingDao: Lazy<WorkoutWithTrainingDao> = lazy(
        WorkoutWithTrainingDaoHolderFactory(this)
    )

    private val _workoutEventDao: Lazy<WorkoutEventDao> = lazy(WorkoutEventDaoHolderFactory(this))

    private val _categoryDao: Lazy<CategoryDao> = lazy(CategoryDaoHolderFactory(this))

    private val _trainingCategoryDao: Lazy<TrainingCategoryDao> = lazy(TrainingCategoryDaoHolderFactory(this))

    private val _podcastDao: Lazy<PodcastDao> = lazy(PodcastDaoHolderFactory(this))

    /**
     * Every override returns the cached lazy value, so repeated calls and the aliases in
     * AppDatabase all return the same instance.
     */
    public override fun moduleDao(): ModuleDao = _moduleDao.value

    public override fun dayDao(): DayDao = _dayDao.value

    public override fun trainingDao(): TrainingDao = _trainingDao.value

    public override fun lessonDao(): LessonDao = _lessonDao.value

    public override fun dailyChallengeDao(): DailyChallengeDao = _dailyChallengeDao.value

    public override fun attachmentDao(): AttachmentDao = _attachmentDao.value

    public override fun eventDao(): EventDao = _eventDao.value

    public override fun newsDao(): NewsDao = _newsDao.value

    public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

    public override fun mentalFitnessDao(): MentalFitnessDao = _mentalFitnessDao.value

    public override fun dailyChallengeEventDao(): DailyChallengeEventDao = _dailyChallengeEventDao.value

    public override fun workoutDao(): WorkoutDao = _workoutDao.value

    public override fun workoutWithTrainingDao(): WorkoutWithTrainingDao = _workoutWithTrainingDao.value

    public override fun workoutEventDao(): WorkoutEventDao = _workoutEventDao.value

    public override fun categoryDao(): CategoryDao = _categoryDao.value

    public override fun trainingCategoryDao(): TrainingCategoryDao = _trainingCategoryDao.value

    public override fun podcastDao(): PodcastDao = _podcastDao.value

    /**
     * Returns three chained steps, 4 to 5, 5 to 6 and 6 to 7. A database at version 4 reaches 7 by
     * applying them in turn, while a database older than 4 finds no step here.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
        List<Migration> {
        val migrations = mutableListOf<Migration>()
        migrations.add(EventTableMigration(4, 5))
        migrations.add(WorkoutDatabaseMigration(5, 6))
        migrations.add(PodcastTableMigration(6, 7))
        return migrations
    }

    /**
     * Room calls this while opening the database. The delegate receives this instance so it can
     * call initInvalidationTracker below.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    /**
     * Lets the open delegate, a separate class, reach RoomDatabase's protected tracker set-up.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Both maps are empty, so no table is mapped to a shadow table and no view is expanded into
     * base tables. Observers are notified only for the seventeen table names passed directly.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "module", "day", "training", "lesson",
                "daily_challenge", "attachment", "event", "news", "favorite",
                "mental_fitness_questionnaire_answer", "daily_challenge_event", "workout", "workout_with_training",
                "workout_event", "category", "training_with_category", "podcast")
    }

    /**
     * The false argument tells Room the tables have no foreign keys to handle during the clear.
     * Rows are deleted from each listed table, so a table missing from this list keeps its data.
     */
    public override fun clearAllTables() {
        super.performClear(false, "module", "day", "training", "lesson", "daily_challenge", "attachment", "event",
                "news", "favorite", "mental_fitness_questionnaire_answer", "daily_challenge_event", "workout",
                "workout_with_training", "workout_event", "category", "training_with_category", "podcast")
    }

    /**
     * Each of the seventeen DAOs maps to an empty list, so no DAO declares a converter class that
     * must be supplied when building the database.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        typeConvertersMap.put(ModuleDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(DayDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(TrainingDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(LessonDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(DailyChallengeDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(AttachmentDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(EventDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(NewsDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(FavoriteDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(MentalFitnessDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(DailyChallengeEventDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(WorkoutDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(WorkoutWithTrainingDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(WorkoutEventDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(CategoryDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(TrainingCategoryDao::class, emptyList<KClass<*>>())
        typeConvertersMap.put(PodcastDao::class, emptyList<KClass<*>>())
        return typeConvertersMap
    }

    /**
     * The set is empty, so none of the migrations above need an AutoMigrationSpec instance.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return autoMigrationSpecsSet
    }
}
