/*
 * Runs the workout screens' view models against a real Room database filled from the local content
 * server. The tests add a workout, list it with its progress, start its next training, delete it,
 * favourite a day between trainings and page through the trainings offered for selection. setUp
 * swaps Dispatchers.Main for an UnconfinedTestDispatcher, so the view models' coroutines start at
 * once on the test thread, and syncs the content before any view model reads days. Most results
 * are read from state or effect flows under withTimeout, so a missing emission fails after five
 * seconds instead of hanging. workouts() and days() build new data sources over the same database.
 */
package com.quararo.train.workouts

import android.content.Context
import androidx.room.Room
import androidx.paging.PagingSource
import app.datasource.CategoryDataSourceImpl
import app.datasource.DayDataSourceImpl
import app.datasource.FavoriteDataSourceImpl
import app.datasource.TrainingDataSourceImpl
import app.favorites.FavoritesUseCase
import app.favorites.FavoritesViewModel
import app.model.WorkoutTraining
import app.train.nextworkout.NextWorkoutTrainingUseCase
import app.datasource.LibraryDataSourceImpl
import app.datasource.WorkoutDataSourceImpl
import app.datasource.WorkoutEventDataSourceImpl
import app.di.NetworkModule
import app.model.Workout
import app.model.WorkoutEvent
import app.repository.RemoteDataSourceImpl
import app.train.addworkout.AddWorkoutUseCase
import app.train.addworkout.toTrainingUi
import app.workout.WorkoutsUseCase
import com.library.data.api.adapter.CategoriesAdapter
import com.library.data.database.AppDatabase
import com.library.data.datastore.AppDataStoreImpl
import com.quararo.train.add_workout.AddWorkoutAction
import com.quararo.train.add_workout.AddWorkoutEffect
import com.quararo.train.add_workout.AddWorkoutViewModel
import com.quararo.train.favorites.FavoritesAction
import com.quararo.train.favorites.FavoritesState
import com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel
import com.quararo.train.next_workout_training.TrainingEffect
import com.quararo.train.next_workout_training.TrainingEvent
import com.quararo.train.workout_choose_trainings.ChooseTrainingsUseCase
import com.quararo.train.workout_choose_trainings.TrainingsPagingSource
import com.quararo.train.workout_menu.WorkoutMenuAction
import com.quararo.train.workout_menu.WorkoutMenuEffect
import com.quararo.train.workout_menu.WorkoutMenuViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.ContentServer
import workoutmenu.WorkoutMenuUseCase

/**
 * The workout jobs through their view models and the real database: create a workout, list it
 * with its progress and start its next training, delete it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkoutJobsTest {
    private lateinit var server: ContentServer
    private lateinit var db: AppDatabase
    private lateinit var addWorkout: AddWorkoutViewModel
    private lateinit var store: AppDataStoreImpl
    private lateinit var library: LibraryDataSourceImpl

    @Before
    fun setUp() = runBlocking {
        // Set before any view model is created; resetMain in tearDown restores the real Main
        // dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server = ContentServer.start(0)
        System.setProperty(NetworkModule.CONTENT_URL_PROPERTY, server.baseUrl())
        val context = RuntimeEnvironment.getApplication() as Context
        db = Room.databaseBuilder(context, AppDatabase::class.java, "workouts.db").build()
        val network = NetworkModule()
        val api = network.provideRemoteApi(network.provideRetrofit(network.provideOkHttpClient(), Moshi.Builder().add(CategoriesAdapter()).build()))
        library = LibraryDataSourceImpl(
            RemoteDataSourceImpl(api), db, db.moduleDao(), db.newsDao(), db.trainingDao(), db.dayDao(),
            db.lessonDao(), db.attachmentDao(), db.dailyChallengeDao(), db.categoryDao(), db.trainingCategoryDao()
        )
        // The sync runs here so the days and trainings the tests fetch by id exist before
        // AddWorkoutUseCase or any test reads them.
        library.fetchModulesAndNews()
        // This data store receives the default workout time that the add-workout flow saves.
        store = AppDataStoreImpl(context)
        addWorkout = AddWorkoutViewModel(AddWorkoutUseCase(Dispatchers.IO, workouts(), days(), store))
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
        System.clearProperty(NetworkModule.CONTENT_URL_PROPERTY)
        Dispatchers.resetMain()
    }

    /**
     * Each call builds new data source objects. They share db, so whatever one writes, the next
     * one reads.
     */
    private fun workouts() = WorkoutDataSourceImpl(db.workoutDao(), db.workoutWithTrainingDao())
    private fun days() = DayDataSourceImpl(db, db.trainingDao(), db.lessonDao(), db.attachmentDao(), db.dayDao(), db.dailyChallengeDao())

    @Test
    fun createListStartAndDeleteAWorkout() = runBlocking {
        // Days 1 and 2 become the training rows the add-workout screen submits.
        val trainings = listOf(days().fetchById(1)!!, days().fetchById(2)!!).map { it.toTrainingUi() }
        // VerifyFields with workout id 0, a title, two trainings and a time. When the fields are
        // valid, the view model saves the workout and emits Dismissed, and the time is also stored
        // as the default workout time.
        addWorkout.onAction(AddWorkoutAction.VerifyFields(0L, "Morning", trainings, 36_000_000L))
        assertEquals(AddWorkoutEffect.Dismissed, withTimeout(5_000) { addWorkout.effect.first() })
        assertEquals(36_000_000L, store.getDefaultWorkoutTime())

        val stored = workouts().fetchAll().single()
        // One event for focus-t1 marks the first training as played, so the list shows completion
        // true, then false.
        WorkoutEventDataSourceImpl(db.workoutEventDao()).insert(WorkoutEvent(0, stored.id, "focus-t1", java.util.Date()))
        val list = WorkoutsViewModel(WorkoutsUseCase(Dispatchers.IO, workouts(), WorkoutEventDataSourceImpl(db.workoutEventDao())))
        list.onAction(WorkoutsEvent.ObserveWorkouts)
        // The state starts as null, so filterNotNull waits for the first fetched list.
        val item = (withTimeout(5_000) { list.state.filterNotNull().first() } as WorkoutsState.WorkoutsFetched).workouts.single()
        assertEquals("Morning", item.title)
        assertEquals(listOf(true, false), item.trainings.map { it.training.isCompleted })

        // A training played within the last day: the first one not yet played comes next.
        val workout = Workout(item.id, item.title, item.scheduledDate, item.trainings, item.duration, item.calendarEnabled, item.notificationsEnabled)
        // VerifyStartingTraining answers with a NextWorkout effect that names the first unplayed
        // training, focus-t2.
        list.onAction(WorkoutsEvent.VerifyStartingTraining(workout))
        val next = withTimeout(5_000) { list.effect.first() } as WorkoutsAction.NextWorkout
        assertEquals("focus-t2", next.nextTraining!!.contentIdentifier)

        val menu = WorkoutMenuViewModel(WorkoutMenuUseCase(Dispatchers.IO, workouts()))
        // Deleting through the menu view model must emit WorkoutDeleted and leave the workouts
        // table empty.
        menu.onAction(WorkoutMenuAction.DeleteWorkout(workout))
        assertEquals(WorkoutMenuEffect.WorkoutDeleted(), withTimeout(5_000) { menu.effect.first() })
        assertEquals(emptyList<Workout>(), workouts().fetchAll())
    }

    @Test
    fun aWorkoutNeedsATitleFirstAndThenTrainings() = runBlocking {
        val training = days().fetchById(1)!!.toTrainingUi()
        // The title is checked before the trainings. Both empty gives the title error, and only
        // the trainings empty gives the trainings error. Trainings without a title still give the
        // title error, and none of these attempts stores a workout.
        addWorkout.onAction(AddWorkoutAction.VerifyFields(0L, "", emptyList(), 0L))
        assertEquals(AddWorkoutEffect.ErrorMessage.Title(), addWorkout.effect.first())
        addWorkout.onAction(AddWorkoutAction.VerifyFields(0L, "Evening", emptyList(), 0L))
        assertEquals(AddWorkoutEffect.ErrorMessage.Trainings(), addWorkout.effect.first())
        addWorkout.onAction(AddWorkoutAction.VerifyFields(0L, "", listOf(training), 0L))
        assertEquals(AddWorkoutEffect.ErrorMessage.Title(), addWorkout.effect.first())
        assertEquals(emptyList<Workout>(), workouts().fetchAll())
    }

    @Test
    fun aFavoriteAddedBetweenWorkoutTrainingsIsListedInFavoritesAndProgressCountsPlayedTrainings() = runBlocking {
        val favorites = FavoriteDataSourceImpl(db.favoriteDao(), db.dayDao(), db.moduleDao())
        val events = WorkoutEventDataSourceImpl(db.workoutEventDao())
        val next = NextWorkoutTrainingViewModel(NextWorkoutTrainingUseCase(Dispatchers.IO, events, favorites))
        // Favouriting day 2 from the next-training screen answers with ShowMessage, and the
        // favourites screen then lists just that day.
        next.onAction(TrainingEvent.AddFavorite(2))
        assertEquals(TrainingEffect.ShowMessage(), withTimeout(5_000) { next.effect.first() })

        val list = FavoritesViewModel(FavoritesUseCase(Dispatchers.IO, favorites))
        list.onAction(FavoritesAction.FetchAction)
        val fetched = withTimeout(5_000) { list.state.filterNotNull().first() } as FavoritesState.FavoritesFetched
        assertEquals(listOf(2L), fetched.favorites.map { it.day.id })

        // Progress counts the workout's events by the training's content identifier.
        val trainings = TrainingDataSourceImpl(db.trainingDao())
        // A new workout with two trainings, focus-t1 and focus-t2, each looked up by content
        // identifier.
        workouts().insertOrUpdate(Workout(0, "Noon", java.util.Date(), listOf("focus-t1", "focus-t2").map { WorkoutTraining(trainings.fetchTrainingById(it)!!, null) }))
        val workout = workouts().fetchAll().single()
        // One event for focus-t2, out of the workout's two trainings, gives progress 1.
        events.insert(WorkoutEvent(0, workout.id, "focus-t2", java.util.Date()))
        next.onAction(TrainingEvent.FetchWorkoutProgress(workout))
        assertEquals(TrainingEffect.WorkoutProgress(1), withTimeout(5_000) { next.effect.first() })

        // An event deleted by its id leaves the workout's others.
        events.insert(WorkoutEvent(0, workout.id, "focus-t1", java.util.Date()))
        // Destructuring takes the first two events in the order fetchByWorkoutId returns them.
        // Deleting one of them by its id must leave exactly the other.
        val (played, other) = events.fetchByWorkoutId(workout.id)
        events.deleteById(played.id)
        assertEquals(listOf(other), events.fetchByWorkoutId(workout.id))
    }

    @Test
    fun chooseTrainingsPagesAllDaysByOffsetAndTheFavoriteDays() = runBlocking {
        val useCase = ChooseTrainingsUseCase(Dispatchers.IO, CategoryDataSourceImpl(db.categoryDao()), library, days(), TrainingDataSourceImpl(db.trainingDao()))
        // A refresh with key null, load size 2 and no placeholders loads from the start: days 1
        // and 2. nextKey 2 is the offset where the next page begins.
        val all = TrainingsPagingSource(useCase, "all").load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1L, 2L), all.data.map { it.day.id })
        assertEquals(2, all.nextKey)
        // Once day 3 is favourited, the favourites filter returns it alone. A null nextKey tells
        // the pager that no further page exists.
        FavoriteDataSourceImpl(db.favoriteDao(), db.dayDao(), db.moduleDao()).addFavorite(3)
        val favorites = TrainingsPagingSource(useCase, "favorites").load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(3L), favorites.data.map { it.day.id })
        assertEquals(null, favorites.nextKey)
    }
}
