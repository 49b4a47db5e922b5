/*
 * Builds the app's object graph by hand: each dependency is a Provider field created with an
 * integer id, and SwitchingProvider.get turns that id into a new instance. Each branch pulls its
 * own dependencies through the component's other provider fields. The Room database (id 7)
 * underlies every DAO branch, the DAOs feed the data-source classes, and the network chain runs
 * from OkHttpClient (20) through RemoteApi (19) to RemoteDataSource (18). inject fills the
 * application object, and createSubcomponent hands this component to a builder. Property
 * initializers run in declaration order, so the @JvmField aliases rely on the provider fields
 * declared above them.
 */
package app.crash

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.achievement.AchievementRepository
import app.achievement.AchievementRepositoryImpl
import app.analytics.AnalyticsTracker
import app.analytics.FirebaseTracker
import app.analytics.LoggingEventTracker
import app.analytics.MixpanelTracker
import app.database.dao.AttachmentDao
import app.database.dao.ContentDao
import app.database.dao.CourseDao
import app.database.dao.DayQueries
import app.database.dao.PlaylistDao
import app.database.dao.ProfileDao
import app.database.dao.WorkoutTrainingDao
import app.database.dao.EventDao
import app.database.dao.LessonDao
import app.database.dao.NewsDao
import app.database.dao.PodcastDao
import app.database.dao.TrainingCategoryDao
import app.database.dao.TrainingDao
import app.database.dao.WorkoutDao
import app.database.dao.WorkoutEventDao
import app.datasource.CategoryDataSource
import app.datasource.CategoryDataSourceImpl
import app.datasource.DailyChallengeDataSource
import app.datasource.DailyChallengeDataSourceImpl
import app.datasource.DailyChallengeEventDataSource
import app.datasource.DailyChallengeEventDataSourceImpl
import app.datasource.DayDataSource
import app.datasource.DayDataSourceImpl
import app.datasource.EventDataSource
import app.datasource.EventDataSourceImpl
import app.datasource.LessonLookup
import app.datasource.LessonLookupImpl
import app.datasource.LibraryDataSource
import app.datasource.LibraryDataSourceImpl
import app.datasource.PodcastDataSource
import app.datasource.PodcastDataSourceImpl
import app.datasource.TrackingDataSource
import app.datasource.TrackingDataSourceImpl
import app.datasource.WorkoutRepository
import app.datasource.WorkoutRepositoryImpl
import app.datasource.TrainingDataSource
import app.datasource.TrainingDataSourceImpl
import app.datasource.WorkoutEventDataSource
import app.datasource.WorkoutEventDataSourceImpl
import app.datastore.AppDataStore
import app.datastore.AppDataStore2
import app.datastore.AppDataStore2Impl
import app.datastore.AppDataStoreImpl
import app.di.NetworkModule
import app.repository.RemoteApi
import app.repository.RemoteDataSource
import app.repository.RemoteDataSourceImpl
import com.velvevia.VelveViaApp
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.library.data.api.adapter.CategoriesAdapter
import com.library.data.database.AppDatabase
import com.library.data.receivers.MeditationNotificationsWorker
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * appModule supplies the Android context to the store, database and tracker branches;
 * networkModule builds the OkHttp client, Retrofit and RemoteApi for ids 19 and 20.
 */
open class AppComponent(
    val appModule: ApplicationContextModule,
    val networkModule: NetworkModule,
) :
    BaseScreenComponent() {

    /**
     * Kept so createSubcomponent and SwitchingProvider can pass the component around as a value.
     */
    val component: AppComponent = this

    /** The application, which view models and use cases that need a context are given. */
    val application: BaseApplication
        get() = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appModule)) as BaseApplication
    /**
     * Every id from 0 to 39 is used by exactly one field, and each id must match its branch in
     * SwitchingProvider.get. Id 0 builds an AppDataStoreImpl from the module's context.
     */
    val sessionStore: Provider<AppDataStore> = ProviderFactory.create(this, 0)

    /**
     * Id 2 builds an AppDataStore2Impl, which the worker factory (id 1) passes to each
     * MeditationNotificationsWorker.
     */
    val syncStore: Provider<AppDataStore2> = ProviderFactory.create(this, 2)

    /**
     * Id 3 builds a Moshi with CategoriesAdapter registered. Both the worker factory and Retrofit
     * (id 19) read it.
     */
    val moshi: Provider<Moshi> = ProviderFactory.create(this, 3)

    /**
     * Typed as Any because id 1 returns an anonymous WorkerAssistedFactory; inject casts it back.
     */
    val workerFactory: Provider<Any> = ProviderFactory.create(this, 1)

    @Suppress("UNCHECKED_CAST")
    override fun inject(velveViaApp: VelveViaApp) {
        velveViaApp.analyticsTracker = sessionStore.get()
        // The map key must be the worker's fully qualified class name, because the Hilt worker
        // factory looks assisted factories up by that string. Moving or renaming
        // MeditationNotificationsWorker means changing this key.
        velveViaApp.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            ImmutableMap.of(
                "com.library.data.receivers.MeditationNotificationsWorker",
                workerFactory as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>
            )
        )
    }

    /**
     * No flags are bound, so every caller gets an empty set.
     */
    override fun getFlags(): ImmutableSet<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Each call returns a new builder tied to this component.
     */
    override fun createSubcomponent(): SubcomponentBuilder {
        return SubcomponentBuilder(component)
    }

    /**
     * Ids do not follow field order. Id 4 is Dispatchers.IO.
     */
    val dispatcher: Provider<CoroutineDispatcher> = ProviderFactory.create(this, 4)
    val appDatabase: Provider<AppDatabase> = ProviderFactory.create(this, 7)
    val meditationDao: Provider<WorkoutDao> = ProviderFactory.create(this, 6)
    val progressDao: Provider<WorkoutTrainingDao> = ProviderFactory.create(this, 8)
    /**
     * Example chain: get() on id 5 builds WorkoutRepositoryImpl, which calls id 6 (workoutDao) and
     * id 8 (workoutTrainingDao). Each of those first calls appDatabase (id 7).
     */
    val repository: Provider<WorkoutRepository> = ProviderFactory.create(this, 5)
    val journalDao: Provider<LessonDao> = ProviderFactory.create(this, 10)
    val favoritesDao: Provider<TrainingDao> = ProviderFactory.create(this, 11)
    val bookmarkDao: Provider<AttachmentDao> = ProviderFactory.create(this, 12)
    val playlistDao: Provider<PlaylistDao> = ProviderFactory.create(this, 13)
    val historyDao: Provider<DayQueries> = ProviderFactory.create(this, 14)
    val sessionRepository: Provider<DayDataSource> = ProviderFactory.create(this, 9)
    val courseDao: Provider<CourseDao> = ProviderFactory.create(this, 16)
    val courseRepository: Provider<CategoryDataSource> = ProviderFactory.create(this, 15)
    val okHttpClient: Provider<OkHttpClient> = ProviderFactory.create(this, 20)
    val remoteApi: Provider<RemoteApi> = ProviderFactory.create(this, 19)
    val remoteDataSource: Provider<RemoteDataSource> = ProviderFactory.create(this, 18)
    val trackingDao: Provider<ContentDao> = ProviderFactory.create(this, 21)
    val reminderDao: Provider<NewsDao> = ProviderFactory.create(this, 22)
    val streakDao: Provider<TrainingCategoryDao> = ProviderFactory.create(this, 23)
    /**
     * Id 17 needs the remote chain plus the database and nine DAOs, so it touches more bindings
     * than any other branch.
     */
    val syncManager: Provider<LibraryDataSource> = ProviderFactory.create(this, 17)
    val syncWorker: Provider<TrainingDataSource> = ProviderFactory.create(this, 24)
    val userRepository: Provider<DailyChallengeEventDataSource> = ProviderFactory.create(this, 25)
    /**
     * Three fields share the AnalyticsTracker type: id 26 (MixpanelTracker), id 37
     * (LoggingEventTracker) and id 39 (FirebaseTracker). The field, not the type, selects which
     * one a caller gets.
     */
    val categoryStore: Provider<AnalyticsTracker> = ProviderFactory.create(this, 26)
    val trackingDataSource: Provider<TrackingDataSource> = ProviderFactory.create(this, 27)
    val profileDao: Provider<ProfileDao> = ProviderFactory.create(this, 28)
    val goalDao: Provider<EventDao> = ProviderFactory.create(this, 30)
    val goalRepository: Provider<EventDataSource> = ProviderFactory.create(this, 29)
    val reflectionDao: Provider<LessonLookup> = ProviderFactory.create(this, 31)
    val reflectionRepository: Provider<PodcastDao> = ProviderFactory.create(this, 33)
    val settingsRepository: Provider<PodcastDataSource> = ProviderFactory.create(this, 32)
    val badgeStore: Provider<DailyChallengeDataSource> = ProviderFactory.create(this, 34)
    val moodDao: Provider<WorkoutEventDao> = ProviderFactory.create(this, 36)
    val noteDao: Provider<WorkoutEventDataSource> = ProviderFactory.create(this, 35)
    val noteRepository: Provider<AnalyticsTracker> = ProviderFactory.create(this, 37)
    val achievementStore: Provider<AchievementRepository> = ProviderFactory.create(this, 38)
    val achievementRepository: Provider<AnalyticsTracker> = ProviderFactory.create(this, 39)

    // The providers above under the names the view-model component reads them by.
    @JvmField val provideCoroutineDispatcherProvider = dispatcher
    /**
     * Each alias copies the reference its source field holds during construction. It must stay
     * below that field; placed above it, it would copy null.
     */
    @JvmField val provideSessionStoreProvider = sessionStore
    @JvmField val provideSyncStoreProvider = syncStore
    @JvmField val moshiProvider = moshi
    @JvmField val provideTrainingRepositoryProvider = repository
    @JvmField val provideSessionRepositoryProvider = sessionRepository
    @JvmField val provideCourseRepositoryProvider = courseRepository
    @JvmField val provideSyncManagerProvider = syncManager
    @JvmField val provideRemoteRepositoryProvider = remoteDataSource
    @JvmField val workManagerSyncManagerProvider = syncWorker
    @JvmField val userRepositoryImplProvider = userRepository
    @JvmField val provideProfileDaoProvider = profileDao
    @JvmField val provideGoalRepositoryProvider = goalRepository
    @JvmField val provideSettingsRepositoryProvider = settingsRepository
    /**
     * Despite its name, this alias holds the DailyChallengeDataSource provider (id 34).
     */
    @JvmField val provideMoodDaoProvider = badgeStore
    @JvmField val provideNoteRepositoryProvider = noteDao
    /**
     * This alias and the next both point at the same TrackingDataSource provider (id 27).
     */
    @JvmField val providesCategoryStoreProvider = trackingDataSource
    @JvmField val provideFeatureSourceProvider = trackingDataSource
    @JvmField val provideAchievementsRepositoryProvider = achievementStore
    /**
     * Holds the MixpanelTracker provider (id 26).
     */
    @JvmField val notificationStoreProvider = categoryStore
    /**
     * This alias and the next both hold the LoggingEventTracker provider (id 37).
     */
    @JvmField val achievementStoreProvider = noteRepository
    @JvmField val badgeStoreProvider = noteRepository
    // The search use case's training, lesson and day DAOs, in its parameter order.
    @JvmField val provideJournalDaoProvider = favoritesDao
    @JvmField val provideFavoritesDaoProvider = journalDao
    @JvmField val providePlaylistDaoProvider = historyDao

    /** Builds the binding selected by [providerId] each time [get] is called. */
    class SwitchingProvider<T> : Provider<T> {
        /**
         * The component whose provider fields supply this binding's dependencies.
         */
        val component: AppComponent

        /**
         * Fixed at construction; selects the branch that get runs.
         */
        val providerId: Int

        constructor(component: AppComponent, providerId: Int) {
            this.component = component
            this.providerId = providerId
        }

        /**
         * Each branch constructs a new object. How often shared bindings such as the database are
         * built depends on the component's provider fields, not on this method. The casts to T are
         * unchecked under erasure, so a field whose declared type disagrees with its id's branch
         * fails with ClassCastException only where the value is used.
         */
        override fun get(): T {
            when (providerId) {
                0 -> {
                    return AppDataStoreImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ) as T
                }
                // syncStore and moshi are read inside create, so they are fetched each time
                // WorkManager creates a worker, not when this factory is built.
                1 -> {
                    val providerFactory: WorkerAssistedFactory<MeditationNotificationsWorker> =
                        object : WorkerAssistedFactory<MeditationNotificationsWorker> {
                            override fun create(
                                appContext: Context,
                                parameters: WorkerParameters
                            ): MeditationNotificationsWorker {
                                return MeditationNotificationsWorker(
                                    appContext,
                                    parameters,
                                    component.syncStore.get(),
                                    component.moshi.get()
                                )
                            }
                        }
                    return providerFactory as T
                }
                2 -> {
                    return AppDataStore2Impl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ) as T
                }
                3 -> {
                    return Moshi.Builder()
                        .add(CategoriesAdapter())
                        .build() as T
                }
                4 -> {
                    // checkNotNullFromProvides throws NullPointerException on null, so a binding
                    // never hands null on.
                    return Preconditions.checkNotNullFromProvides(Dispatchers.IO) as T
                }
                5 -> {
                    return WorkoutRepositoryImpl(
                        component.meditationDao.get(),
                        component.progressDao.get()
                    ) as T
                }
                6 -> {
                    // This pattern repeats in every DAO branch: open or reuse the database through
                    // id 7, call its accessor, and reject null.
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().workoutDao()) as T
                }
                7 -> {
                    val applicationContext = Contexts.getApplication(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ).applicationContext
                    // createFromAsset copies the packaged file only when no database file exists
                    // yet. After that, Room opens the on-device file.
                    return Room.databaseBuilder(applicationContext, AppDatabase::class.java, "velvevia-database.db")
                        .createFromAsset("databases/velvevia-database.db")
                        .build() as T
                }
                8 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().workoutTrainingDao()) as T
                }
                9 -> {
                    // The arguments are positional: the database, then the TrainingDao (11),
                    // LessonDao (10), AttachmentDao (12), DayQueries (14) and PlaylistDao (13).
                    return DayDataSourceImpl(
                        component.appDatabase.get(),
                        component.favoritesDao.get(),
                        component.journalDao.get(),
                        component.bookmarkDao.get(),
                        component.historyDao.get(),
                        component.playlistDao.get()
                    ) as T
                }
                10 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().lessonDao()) as T
                }
                11 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().trainingDao()) as T
                }
                12 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().attachmentDao()) as T
                }
                13 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().playlistDao()) as T
                }
                14 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().dayQueries()) as T
                }
                15 -> {
                    // Wraps the CourseDao from id 16.
                    return CategoryDataSourceImpl(component.courseDao.get()) as T
                }
                16 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().courseDao()) as T
                }
                17 -> {
                    // Calling this first triggers the remote chain: id 18 needs RemoteApi (19),
                    // which needs OkHttpClient (20) and Moshi (3). Then come the database and its
                    // DAOs, one get per argument.
                    return LibraryDataSourceImpl(
                        component.remoteDataSource.get(),
                        component.appDatabase.get(),
                        component.trackingDao.get(),
                        component.reminderDao.get(),
                        component.favoritesDao.get(),
                        component.historyDao.get(),
                        component.journalDao.get(),
                        component.bookmarkDao.get(),
                        component.playlistDao.get(),
                        component.courseDao.get(),
                        component.streakDao.get()
                    ) as T
                }
                18 -> {
                    // The named argument api keeps this call valid if the constructor's parameter
                    // order changes.
                    return RemoteDataSourceImpl(api = component.remoteApi.get()) as T
                }
                19 -> {
                    // The content server's address is a setting (NetworkModule).
                    return component.networkModule.provideRemoteApi(
                        component.networkModule.provideRetrofit(component.okHttpClient.get(), component.moshi.get())
                    ) as T
                }
                20 -> {
                    // Read timeout 300 s; a logging interceptor at level NONE.
                    return component.networkModule.provideOkHttpClient() as T
                }
                21 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().contentDao()) as T
                }
                22 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().newsDao()) as T
                }
                23 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().trainingCategoryDao()) as T
                }
                24 -> {
                    // Wraps the TrainingDao from id 11. The lesson lookup (id 31) is given the
                    // same DAO type.
                    return TrainingDataSourceImpl(component.favoritesDao.get()) as T
                }
                25 -> {
                    return DailyChallengeEventDataSourceImpl(
                        database = component.appDatabase.get()
                    ) as T
                }
                26 -> {
                    return MixpanelTracker(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ) as T
                }
                27 -> {
                    // Receives the whole database rather than one DAO.
                    return TrackingDataSourceImpl(db = component.appDatabase.get()) as T
                }
                28 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().profileDao()) as T
                }
                29 -> {
                    // Wraps the EventDao from id 30.
                    return EventDataSourceImpl(component.goalDao.get()) as T
                }
                30 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().eventDao()) as T
                }
                31 -> {
                    return LessonLookupImpl(component.favoritesDao.get()) as T
                }
                32 -> {
                    // Combines the remote source (id 18) with the PodcastDao (id 33), so it also
                    // needs the network chain.
                    return PodcastDataSourceImpl(
                        component.remoteDataSource.get(),
                        component.reflectionRepository.get()
                    ) as T
                }
                33 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().podcastDao()) as T
                }
                34 -> {
                    // Wraps the PlaylistDao from id 13.
                    return DailyChallengeDataSourceImpl(component.playlistDao.get()) as T
                }
                35 -> {
                    // Wraps the WorkoutEventDao from id 36.
                    return WorkoutEventDataSourceImpl(component.moodDao.get()) as T
                }
                36 -> {
                    return Preconditions.checkNotNullFromProvides(component.appDatabase.get().workoutEventDao()) as T
                }
                37 -> {
                    // Uses the application getter, which throws ClassCastException if the
                    // application is not a BaseApplication.
                    return LoggingEventTracker(component.application) as T
                }
                38 -> {
                    // Given the module's context directly, unlike id 37, which uses the
                    // application object.
                    return AchievementRepositoryImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ) as T
                }
                39 -> {
                    // Needs no dependencies from the component.
                    return FirebaseTracker() as T
                }
                else -> {
                    // Ids 0 to 39 are handled above. Any other id, such as 40, fails only when get
                    // is called, not when the provider is created. A new binding therefore needs
                    // both a field with an unused id and a branch here.
                    throw AssertionError(providerId)
                }
            }
        }
    }
}
