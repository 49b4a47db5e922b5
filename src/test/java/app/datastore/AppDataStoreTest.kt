/*
 * Checks AppDataStoreImpl's defaults and write-then-read round trips on Robolectric's application
 * context, each test run as a blocking coroutine, including one read through the splash screen's
 * intro reader.
 */
package app.datastore

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.splash.IsIntroEnabledCoroutine
import app.splash.SplashUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application stands in for the manifest's application class, so only the store's own
 * code runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataStoreTest {

    private val store: AppDataStore = AppDataStoreImpl(RuntimeEnvironment.getApplication())

    @Test
    fun introFlagIsOnForAFreshInstallAndOffOnceTheIntroEnded() = runBlocking {
        val splashReader = IsIntroEnabledCoroutine(SplashUseCase(Dispatchers.IO, store))
        // Before any write the reader reports true, the fresh-install default.
        assertEquals(true, splashReader(this))
        store.setIntroEnabled(false)
        assertEquals(false, splashReader(this))
    }

    @Test
    fun storedPurchaseAppIdIsReadBack() = runBlocking {
        assertEquals("", store.getPurchaseAppId())
        store.setPurchaseAppId("app-user-1")
        assertEquals("app-user-1", store.getPurchaseAppId())
    }

    @Test
    fun unsetExpiryDatesReadAsMinusOneAndGrantsAsOff() = runBlocking {
        // -1 is what the store returns for an expiry never written.
        assertEquals(-1L, store.getGiftModeExpirationDate())
        assertEquals(-1L, store.getComplementarySubscriptionExpirationDate())
        assertEquals(false, store.getSubscriptionStatus() || store.getGiftModeStatus() || store.getComplementarySubscriptionStatus())
    }

    @Test
    fun giftModeAndComplementarySubscriptionAreSeparateKeys() = runBlocking {
        store.setGiftModeStatus(true)
        store.setGiftModeExpirationDate(5L)
        assertEquals(false, store.getComplementarySubscriptionStatus())
        // Writing gift mode must leave both complementary keys unset, and the complementary write
        // below must not change the gift date of 5.
        assertEquals(-1L, store.getComplementarySubscriptionExpirationDate())
        store.setComplementarySubscriptionExpirationDate(7L)
        assertEquals(5L, store.getGiftModeExpirationDate())
    }
}
