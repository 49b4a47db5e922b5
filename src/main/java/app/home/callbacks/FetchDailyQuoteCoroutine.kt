/*
 * Keeps one quote per calendar day from a bundled JSON asset. While the saved date is today, the
 * quote for the saved id is returned. Otherwise today's time and the next id are saved and that
 * quote is returned.
 */
package app.home.callbacks

import android.text.format.DateUtils
import com.library.data.model.DailyQuote
import com.library.data.model.DailyQuoteList
import java.util.Calendar

/** Fetches the daily quote, moving on to the next one when the saved date is not today. */
suspend fun FetchTrainingCategoriesContinuation.fetchDailyQuote(): DailyQuote? {
    val currentDate = Calendar.getInstance()
    val lastSavedDate = Calendar.getInstance()
    // With no saved date, now is used, so a first call counts as today and returns the quote for
    // the saved id.
    val challenge = dataStore.getLastDailyQuoteDate() ?: currentDate.timeInMillis
    val dailyChallengeInterval = dataStore.getDailyQuoteId()
    val json = context.assets.open("json/daily_quotes.json").bufferedReader().use { it.readText() }
    val quotes = moshi
        .adapter(DailyQuoteList::class.java)
        .fromJson(json)?.dailyQuotes

    // Example: saved id 4 gives quote 5; if no quote has id 5, the last quote in the list is used.
    val nextDailyQuote = quotes?.find { it.id == dailyChallengeInterval.plus(1) } ?: quotes?.last()
    val currentDailyQuote = quotes?.find { it.id == dailyChallengeInterval } ?: quotes?.first()

    lastSavedDate.timeInMillis = challenge
    dataStore.setLastDailyQuoteDate(lastSavedDate.timeInMillis)
    if (DateUtils.isToday(lastSavedDate.timeInMillis)) {
        return currentDailyQuote
    }

    dataStore.setLastDailyQuoteDate(currentDate.timeInMillis)
    dataStore.setDailyQuoteId(nextDailyQuote?.id ?: 1)
    return quotes?.find { it.id == nextDailyQuote?.id }
}
