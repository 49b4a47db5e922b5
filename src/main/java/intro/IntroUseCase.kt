/*
 * Holds the Context, IO dispatcher, data stores and Moshi instance that the top-level intro
 * coroutines reach through their useCase parameter.
 */
package intro

import android.content.Context
import app.datastore.AppDataStore
import app.datastore.NotificationDataStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

class IntroUseCase(
    val apiService: Context,
    val ioDispatcher: CoroutineDispatcher,
    val appDataStore: AppDataStore,
    val moshi: Moshi,
    val notificationDataStore: NotificationDataStore
) {
    // The intro view model's names for the intro coroutines of this package.
    suspend fun getQuestions() = fetchQuestionsCoroutine(this)

    suspend fun getIntroComplete() = fetchIntroCompleteCoroutine(this)

    suspend fun disableIntro() = disableIntroCoroutine(this)
}
