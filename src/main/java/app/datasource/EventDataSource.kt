/*
 * Declares the suspend operations on completion events: deleting by lesson or training, creating,
 * listing and looking up training ids. fetchAll is a default method that relies on insertEvents
 * returning a list.
 */
package app.datasource

import app.model.Event

interface EventDataSource {

    suspend fun deleteEvent(changingMethod: String)
    suspend fun updateEvent(lastSelfGuided: String)
    suspend fun fetchLastThreeTrainingEvents(): List<Event>
    suspend fun createEvent(
        trainingId: String?,
        lessonId: String?,
        selfGuidedId: String?
    )
    suspend fun fetchEvents(): List<Event>
    suspend fun insertEvents(lessonList: ArrayList<*>): Any

    /** The ids among [trainingIds] that have an event (through [insertEvents]). */
    suspend fun fetchAll(trainingIds: List<String>): List<*> = insertEvents(ArrayList(trainingIds)) as List<*>
}
