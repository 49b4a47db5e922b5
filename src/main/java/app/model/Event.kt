package app.model

import java.util.Date

/** A completion of a training, a lesson or a self-guided session. */
data class Event(
    val id: Long,
    val dateCompleted: Date,
    val lessonId: String?,
    val trainingId: String?,
    val selfGuidedId: String?
)
