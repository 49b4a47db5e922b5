/*
 * A suspending function object that returns the result of appDataStore.isIntroEnabled() on the use
 * case.
 */
package app.splash

import kotlinx.coroutines.CoroutineScope

class IsIntroEnabledCoroutine(
    private val useCase: SplashUseCase,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return useCase.appDataStore.isIntroEnabled()
    }
}
