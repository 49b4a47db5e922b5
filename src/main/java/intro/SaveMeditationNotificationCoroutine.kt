/*
 * Stores the meditation reminder time on the IO dispatcher; any exception is logged at info level
 * and swallowed, so the caller never sees the failure.
 */
package intro

import com.velvevia.feature.onboarding.intro.IntroViewModel
import kotlinx.coroutines.withContext

suspend fun IntroViewModel.saveMeditationNotificationCoroutine(
    mindfulnessMillis: Long
) =
    try {
        withContext(repository.ioDispatcher) {
            setMeditationNotificationCoroutine(
                repository,
                mindfulnessNotification = mindfulnessMillis
            )
        }
    } catch (exception: Exception) {
        logging.AppLogger.info("Error setting meditation notification settings")
    }
