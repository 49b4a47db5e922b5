/*
 * Drives IntroViewModel directly, with a real IntroUseCase and a data store on a plain
 * Application. Asking for questions must give a FetchQuestions state with questions and four end
 * pages. VerifyNextPage must then emit the navigate-next effect and store the intro as done,
 * turning the flag from true in a fresh store to false.
 */
package com.velvevia.feature.onboarding.intro

import android.app.Application
import app.analytics.AnalyticsTracker
import app.datastore.AppDataStoreImpl
import app.datastore.NotificationsDataStoreImpl
import com.squareup.moshi.Moshi
import intro.IntroUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = AppDataStoreImpl(app)
    private val viewModel = IntroViewModel(
        IntroUseCase(app, Dispatchers.IO, store, Moshi.Builder().build(), NotificationsDataStoreImpl(app)),
        object : AnalyticsTracker {
            override fun trackEvent(name: String, payload: Map<String, String>?) = Unit
        },
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun introLoadsItsPagesAndItsEndStoresTheIntroAsDone() = runBlocking {
        viewModel.onAction(IntroAction.RequestQuestions)
        // The state may hold other values first. filterIsInstance waits for the FetchQuestions
        // one, and the test fails after five seconds without it.
        val pages = withTimeout(5_000) { viewModel.state.filterIsInstance<IntroEffect2.FetchQuestions>().first() }
        assertTrue(pages.questions.isNotEmpty())
        assertEquals(4, pages.introComplete.size)

        // Checked before the action, so the later false is known to come from VerifyNextPage.
        assertEquals(true, store.isIntroEnabled())
        viewModel.onAction(IntroAction.VerifyNextPage)
        // first() takes only the first effect emitted after the action, so an earlier different
        // effect would fail the comparison.
        val effect = withTimeout(5_000) { viewModel.effect.first() }
        assertEquals(IntroEffect.IntroNavigationEffect.NavigateNextEffect, effect)
        assertEquals(false, store.isIntroEnabled())
    }
}
