/*
 * Checks how the base view model hands state and effects to lifecycle observers. An effect sent
 * before anyone collects is held until the first observer is STARTED, and it is delivered only
 * once. A later observer does not get it again, while state reaches the first observer as the
 * value set earlier. A FavoritesViewModel serves as the subclass under test; its DAO is a proxy
 * whose every call returns null.
 */
package com.velvevia.library.core.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.datasource.DayDao
import app.favorites.FavoritesUseCase
import app.favorites.FavoritesViewModel
import com.velvevia.feature.onboarding.intro.IntroEffect
import com.velvevia.feature.stats.dailychallenges.DailyChallengesState
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // VelveViaApp is not in the build yet
class ViewModelBaseTest {

    /**
     * Its lifecycle starts INITIALIZED and moves only when the test sets registry.currentState.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun effectSentBeforeAnyCollectorReachesTheFirstStartedCollectorOnlyOnce() {
        val dao = Proxy.newProxyInstance(DayDao::class.java.classLoader, arrayOf(DayDao::class.java)) { _, _, _ -> null } as DayDao
        val viewModel = FavoritesViewModel(FavoritesUseCase(Dispatchers.IO, dao))
        // This is a DailyChallengesState on a favorites view model, since setState and the
        // collected list take the base State type.
        val state = DailyChallengesState.ListItemsFetched(ArrayList())
        viewModel.setState(state)
        viewModel.sendEffect(IntroEffect.IntroNavigationEffect.NavigateNextEffect)

        val first = Owner()
        val states = mutableListOf<State>()
        val effects = mutableListOf<Effect>()
        first.observe(viewModel.state) { states += it }
        first.observe(viewModel.effect) { effects += it }
        // Both observers are registered, but the owner is not yet STARTED, so idling the looper
        // must deliver nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Effect>(), effects) // nothing is delivered before STARTED

        // Jumping to RESUMED passes through STARTED, which releases the held state and effect.
        first.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<State>(state), states)
        assertEquals(listOf<Effect>(IntroEffect.IntroNavigationEffect.NavigateNextEffect), effects)

        val second = Owner()
        val laterEffects = mutableListOf<Effect>()
        second.observe(viewModel.effect) { laterEffects += it }
        second.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        // The effect was consumed by the first observer, so the second one, though RESUMED,
        // receives none.
        assertEquals(emptyList<Effect>(), laterEffects)
    }
}
