package app.train.addworkout

import app.model.ScheduleItem
import app.model.TrainingCategory
import com.library.data.model.Day
import kotlinx.coroutines.withContext

suspend fun AddWorkoutUseCase.fetchDays(contents: List<ScheduleItem>): List<Day> {
  return withContext(ioDispatcher) {
    contents.map { item ->
      val content = item.training
      // Only TRAINING items are loaded from storage. Other items get a placeholder Day with an
      // empty string and a workoutId of -1. The output keeps the input order.
      if (content.trainingCategory == TrainingCategory.TRAINING) {
        dayDataSource.fetchById(content.dayId)
      } else Day(content.dayId, false, "", content, workoutId = -1L)
    }
  }
}
