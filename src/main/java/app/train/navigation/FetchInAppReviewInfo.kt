/*
 * Decides whether an in-app review should be requested and, if so, asks the use case for review
 * info. A successful result is stored on the view model, while any failure is logged and not
 * rethrown.
 */
package app.train.navigation

import com.quararo.train.training_audio.TrainingAudioViewModel
import logging.AppLogger
import kotlinx.coroutines.withContext

class FetchInAppReviewInfo(private val viewModel: TrainingAudioViewModel) {

    suspend operator fun invoke() {
        try {
            // The enabled check runs on the use case's IO dispatcher, and the caller resumes once
            // it returns.
            val isReviewRequired = withContext(viewModel.useCase.ioDispatcher) {
                IsReviewEnabledCoroutine(viewModel.useCase).invoke()
            }
            if (!isReviewRequired) {
                AppLogger.info("Review Info is not required")
                return
            }
            val task = viewModel.useCase.requestReview()
            // The task result is written to lessonProgress only on success; a failed task leaves
            // the earlier value as it was.
            task.addOnCompleteListener { if (it.isSuccessful) viewModel.lessonProgress = it.result }
        } catch (e: Exception) {
            AppLogger.error("Review Info error", e)
        }

    }
}
