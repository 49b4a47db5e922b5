package intro

import com.velvevia.feature.onboarding.intro.IntroViewModel
import kotlinx.coroutines.withContext

suspend fun IntroViewModel.trackUserPropertiesCoroutine(
    key: String,
    value: String
) =
    try {
        // The app id is read on the IO dispatcher; it may be null.
        val purchaseAppId = withContext(repository.ioDispatcher) {
            fetchPurchaseAppIdCoroutine(repository)
        }

        // Question marks are stripped from the key, so "Goal?" becomes "Goal".
        val userProperties = mapOf(
            key.replace("?", "") to value
        )

        // Identifies the user by the app id and sets the single entry map as their properties.
        analyticsManager.setUserProperties(
            purchaseAppId.orEmpty(),
            userProperties
        )
    } catch (exception: Exception) {
        // Any failure is logged and swallowed; tracking never throws to the caller.
        logging.AppLogger.info("Error tracking user properties")
    }
