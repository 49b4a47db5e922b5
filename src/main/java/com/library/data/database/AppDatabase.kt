/*
 * Declares the Room database's seventeen DAO accessors as abstract methods for a subclass to
 * implement. It also adds six alias methods, each returning one of those DAOs under a second name.
 */
package com.library.data.database

import androidx.room.RoomDatabase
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

/**
 * Callers reach every DAO through this type. Because the aliases only delegate to the abstract
 * accessors, both names return whatever the implementation hands out, which in AppDatabase_Impl is
 * one cached instance per DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each abstract accessor is named after its DAO type, and a subclass must override all
     * seventeen.
     */
    abstract fun dayDao(): DayDao

    abstract fun eventDao(): EventDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun lessonDao(): LessonDao

    abstract fun mentalFitnessDao(): MentalFitnessDao

    abstract fun moduleDao(): ModuleDao

    abstract fun newsDao(): NewsDao

    abstract fun podcastDao(): PodcastDao

    abstract fun trainingCategoryDao(): TrainingCategoryDao

    abstract fun trainingDao(): TrainingDao

    abstract fun workoutDao(): WorkoutDao

    abstract fun workoutEventDao(): WorkoutEventDao

    abstract fun workoutWithTrainingDao(): WorkoutWithTrainingDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun categoryDao(): CategoryDao

    abstract fun dailyChallengeDao(): DailyChallengeDao

    abstract fun dailyChallengeEventDao(): DailyChallengeEventDao

    // The DAOs under the names the app component asks for them by.
    fun contentDao(): ModuleDao = moduleDao()

    fun courseDao(): CategoryDao = categoryDao()

    fun dayQueries(): DayDao = dayDao()

    /**
     * Alias names do not match the DAO types; for example, playlistDao returns the daily challenge
     * DAO. Renaming or removing an alias changes what callers asking by that name receive.
     */
    fun playlistDao(): DailyChallengeDao = dailyChallengeDao()

    fun profileDao(): MentalFitnessDao = mentalFitnessDao()

    fun workoutTrainingDao(): WorkoutWithTrainingDao = workoutWithTrainingDao()
}
