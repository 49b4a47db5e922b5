/*
 * Writes a fetched quote into the inner value of currentTrainingDay on the main dispatcher,
 * suspending the caller until the write finishes.
 */
package app.home.callbacks

import com.velvevia.feature.home.HomeQuoteState
import com.velvevia.feature.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun dispatchDailyQuote(viewModel: HomeViewModel, data: HomeQuoteState.QuoteFetchingSuccess) = withContext(Dispatchers.Main) {
    viewModel.currentTrainingDay.value.value = data
}
