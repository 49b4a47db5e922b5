/*
 * Maps completion events between the Room EventDao and the Event model. Each call forwards to one
 * DAO query. Reads copy entity fields into Event one by one, and createEvent builds a new entity
 * with the current time.
 */
package app.datasource

import app.data.entity.EventEntity
import app.database.dao.EventDao
import app.model.Event
import java.util.Date

class EventDataSourceImpl(private val eventDao: EventDao) : EventDataSource {

    /**
     * Deletes the events of the lesson whose id is passed in.
     */
    override suspend fun deleteEvent(changingMethod: String) {
        eventDao.deleteEventsByLesson(changingMethod)
    }

    /**
     * No row is changed in place; the events of the given training id are deleted.
     */
    override suspend fun updateEvent(lastSelfGuided: String) {
        eventDao.deleteEventsByTraining(lastSelfGuided)
    }

    /**
     * Each row from getEventsWithTraining is copied into an Event field by field, and the list
     * keeps the DAO's order.
     */
    override suspend fun fetchLastThreeTrainingEvents(): List<Event> {
        val events = eventDao.getEventsWithTraining().map {
            Event(
                id = it.id,
                dateCompleted = it.dateCompleted,
                lessonId = it.lessonId,
                trainingId = it.trainingId,
                selfGuidedId = it.selfGuidedId
            )
        }

        return events
    }

    override suspend fun createEvent(
        trainingId: String?,
        lessonId: String?,
        selfGuidedId: String?
    ) {
        // dateCompleted is the time of this call, so an event records when it was created.
        val eventEntity = EventEntity(
            id = 0L,
            dateCompleted = Date(),
            lessonId = lessonId,
            trainingId = trainingId,
            selfGuidedId = selfGuidedId
        )
        eventDao.insertEvent(eventEntity)
    }

    override suspend fun fetchEvents(): List<Event> {
        return eventDao.getAllEvents().map { eventEntity ->
            Event(
                id = eventEntity.id,
                dateCompleted = eventEntity.dateCompleted,
                lessonId = eventEntity.lessonId,
                trainingId = eventEntity.trainingId,
                selfGuidedId = eventEntity.selfGuidedId
            )
        }
    }

    /**
     * Each element is turned into a string first, so a list holding 12 and "a" is queried as "12"
     * and "a". The declared type is Any, so callers such as fetchAll must cast it.
     */
    override suspend fun insertEvents(lessonList: ArrayList<*>): Any {
        return eventDao.getTrainingIdsIn(lessonList.mapTo(ArrayList()) { it.toString() })
    }
}
