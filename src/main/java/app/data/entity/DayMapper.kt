package app.data.entity

import app.model.Attachment
import app.train.complete.Helpers.toConfig
import com.library.data.model.Day
import com.library.data.model.Lesson
import app.model.DailyChallenge
import callarel.toTraining

/**
 * Maps the joined row to the domain Day; absent training, lesson, challenge or attachment stay
 * null.
 */
fun DayDetailsEntity.toDay(): Day {
   return Day(
       id = day.dayId,
       requiresSubscription = day.requiresSubscription,
       description = day.description,
       training = training?.toTraining(),
       lesson = lesson?.toLesson(),
       dailyChallenge = dailyChallenge?.toConfig(),
       attachment = attachment?.run {
           // Only fileName and title are carried over; the attachment id and dayId are dropped.
           Attachment(
               fileName = fileName,
               title = title
           )},
       moduleId = day.moduleId
   )
}

/**
 * Maps a lesson with its events to the domain Lesson; it counts as completed once it has an event.
 */
fun LessonDetailsEntity.toLesson(): Lesson = Lesson(
    contentIdentifier = lesson.contentIdentifier,
    audioFileIdentifier = lesson.audioFileIdentifier,
    contentTitle = lesson.contentTitle,
    duration = lesson.duration,
    dayId = lesson.dayId,
    isCompleted = events.isNotEmpty()
)

/** [toConfig] under the name the day data source calls it by: the challenge, not completed. */
fun DailyChallengeEntity.toDailyChallenge(): DailyChallenge = toConfig()
