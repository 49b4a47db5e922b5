/*
 * Converts between WorkoutEvent models and event rows around the event DAO. An insert copies the
 * model's date into the entity's dateCompleted field. Reads build a WorkoutEvent from the returned
 * row's id, workoutId, trainingId and date. Deletes pass the ids straight to the DAO.
 */
package app.datasource

import app.data.entity.WorkoutEventEntity
import app.database.dao.WorkoutEventDao
import app.model.WorkoutEvent

class WorkoutEventDataSourceImpl(private val workoutEventDao: WorkoutEventDao) : WorkoutEventDataSource {

    override suspend fun deleteById(eventId: Long) {
        workoutEventDao.deleteById(eventId)
    }

    override suspend fun deleteByWorkoutId(workoutId: Long) = workoutEventDao.deleteByWorkoutId(workoutId)

    override suspend fun insert(event: WorkoutEvent) {
        workoutEventDao.insert(WorkoutEventEntity(
            id = event.id,
            workoutId = event.workoutId,
            trainingId = event.trainingId,
            dateCompleted = event.date
        ))
    }

    override suspend fun fetchByWorkoutAndTrainingId(
        localWorkoutId: Long,
        trainingId: String
    ) = workoutEventDao.getByWorkoutAndTrainingId(localWorkoutId, trainingId)?.let {
        WorkoutEvent(
            id = it.id,
            workoutId = it.workoutId,
            trainingId = it.trainingId,
            date = it.date
        )
    }

    /**
     * Builds one WorkoutEvent per returned row, so no rows give an empty list.
     */
    override suspend fun fetchByWorkoutId(workoutId: Long) =
        workoutEventDao.getByWorkoutId(workoutId).map {
            WorkoutEvent(
                id = it.id,
                workoutId = it.workoutId,
                trainingId = it.trainingId,
                date = it.date
            )
        }

}
