/*
 * Stores a workout as one workout row plus an ordered set of workout-training link rows, and reads
 * it back through WorkoutMapper. Saving upserts the workout row first, because its returned local
 * id is the workoutId of every link row. Those link rows then replace the workout's old ones in a
 * single deleteAndInsertAll call.
 */
package app.datasource

import app.data.entity.WorkoutEntity
import app.data.entity.WorkoutTrainingEntity
import app.database.dao.WorkoutDao
import app.database.dao.WorkoutTrainingDao
import app.model.Workout
import callarel.WorkoutMapper

class WorkoutDataSourceImpl(
    private val workoutDao: WorkoutDao,
    private val workoutTrainingDao: WorkoutTrainingDao
) : WorkoutDataSource {
    override suspend fun fetchAll(): List<Workout> {
        // Each map entry, its key and its value, becomes one Workout.
        return workoutDao.getAllWorkouts().map { WorkoutMapper.toWorkout(it.key, it.value) }
    }

    override suspend fun deleteWorkoutById(workoutId: Long) {
        workoutDao.deleteWorkoutById(workoutId)
    }

    override suspend fun insertOrUpdate(workout: Workout) {
        // Calendar and notification flags are written as false on every save.
        val localId = workoutDao.insertOrUpdate(
            WorkoutEntity(
                workoutId = workout.workoutId,
                title = workout.title,
                scheduledDate = workout.time,
                calendarEnabled = false,
                notificationsEnabled = false
            )
        )

        // Order numbers are 1-based
        val workoutTrainings = workout.trainings.mapIndexed { index, item ->
            WorkoutTrainingEntity(
                workoutId = localId,
                trainingPosition = index + 1,
                trainingId = item.training.contentIdentifier
            )
        }.toCollection(ArrayList())

        workoutTrainingDao.deleteAndInsertAll(
            workoutId = localId,
            items = workoutTrainings
        )
    }

    override suspend fun fetchWorkoutById(workoutId: Long): Workout? {
        // Takes the first mapped entry, and an empty result gives null.
        val workout = workoutDao.getWorkoutById(workoutId).map { WorkoutMapper.toWorkout(it.key, it.value) }
            workout.firstOrNull()?.let {
                return it
            }
            return null
    }
}
