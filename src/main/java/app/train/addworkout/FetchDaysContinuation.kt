package app.train.addworkout

import app.model.WorkoutTraining
import app.model.TrainingCategory
import com.library.data.model.Day
import kotlinx.coroutines.withContext

suspend fun AddWorkoutUseCase.fetchDays(contents: List<WorkoutTraining>): List<Day> {
  return withContext(ioDispatcher) {
    contents.mapNotNull { item ->
      val content = item.training
      // Only TRAINING items are loaded from storage (a day no longer stored is left out). Other
      // items get a placeholder Day with an empty string and a moduleId of -1. The output keeps
      // the input order.
      if (content.trainingCategory == TrainingCategory.TRAINING) {
        dayDataSource.fetchById(content.dayId)
      } else Day(content.dayId, false, "", content, moduleId = -1L)
    }
  }
}
