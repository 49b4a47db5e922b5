package app.data.entity

import androidx.datastore.preferences.protobuf.m0_2
import app.model.Attachment
import app.train.complete.toConfig
import com.library.data.model.Day
import callarel.toTraining

/**
 * Maps the joined row to the domain Day; absent training, lesson, challenge or attachment stay
 * null.
 */
fun DayDetailsEntity.toDay(): Day {
   return Day(
       dayId = day.dayId,
       requiresSubscription = day.requiresSubscription,
       description = day.description,
       training = training?.toTraining(),
       lesson = lesson?.let { m0_2.c(it) },
       daySelfGuidedProgramConfiguration = dailyChallenge?.toConfig(),
       attachments = attachment?.run {
           // Only fileName and title are carried over; the attachment id and dayId are dropped.
           Attachment(
               fileName = fileName,
               title = title
           )},
       moduleId = day.moduleId
   )
}
