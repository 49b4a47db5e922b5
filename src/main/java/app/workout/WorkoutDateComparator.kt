/*
 * Orders workouts from lowest to highest by the key that the use case derives from each scheduled
 * date.
 */
package app.workout

import app.model.Workout

class WorkoutDateComparator(
    private val useCase: WorkoutsUseCase
) : Comparator<Workout> {

    override fun compare(
        o1: Workout,
        o2: Workout
    ): Int = compareValues(
        useCase.dateSortKey(o1.scheduledDate),
        useCase.dateSortKey(o2.scheduledDate)
    )
}
