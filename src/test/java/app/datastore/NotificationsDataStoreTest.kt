package app.datastore

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.notifications.NotificationsUseCase
import app.notifications.saveDailyChallengeStatusCoroutine
import app.notifications.saveMeditationStatusCoroutine
import app.notifications.setDailyChallengeTimeCoroutine
import app.notifications.setMeditationTimeCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsDataStoreTest {

    @Test
    fun reminderSettingsWrittenByTheSettingsScreenAreReadBack() = runBlocking {
        val store = NotificationsDataStoreImpl(RuntimeEnvironment.getApplication())
        // Defaults are null times and description, false statuses and a brain fact id of 0.
        assertEquals(listOf(null, false, null, false, null, 0), read(store))

        // Times and statuses go through the use case that the settings screen calls.
        val useCase = NotificationsUseCase(Dispatchers.IO, store)
        useCase.setMeditationTimeCoroutine(1_000L)
        useCase.saveMeditationStatusCoroutine(true)
        useCase.setDailyChallengeTimeCoroutine(2_000L)
        useCase.saveDailyChallengeStatusCoroutine(true)
        // Description and fact id are written to the store directly.
        store.setDailyChallengeDescription("Take a mindful walk")
        store.setCurrentBrainFactId(3)

        assertEquals(listOf(1_000L, true, 2_000L, true, "Take a mindful walk", 3), read(store))
    }

    /**
     * The reads come in a fixed order, so the lists above compare position by position.
     */
    private suspend fun read(store: NotificationsDataStore) = listOf(
        store.getMeditationTime(), store.getMeditationStatus(),
        store.getDailyChallengeTime(), store.getDailyChallengeStatus(),
        store.getDailyChallengeDescription(), store.getCurrentBrainFactId(),
    )
}
