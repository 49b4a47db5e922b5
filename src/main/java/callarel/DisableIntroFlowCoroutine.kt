/*
 * Writes false to the intro-enabled setting in the data store on the repository's IO dispatcher,
 * and logs any exception instead of rethrowing it.
 */
package callarel

import com.quararo.train.redirect_deeplink.CallaRelViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger

class DisableIntroFlowCoroutine(private val viewModel: CallaRelViewModel) {
  suspend
  operator fun invoke() {
    try {
      val repository = viewModel.repository
      withContext(repository.ioDispatcher) {
        repository.dataStore.setIntroEnabled(false)
      }
    }
    catch(ex: Exception) {
      AppLogger.info("Error disabling Intro Flow: $ex")
    }
  }
}
