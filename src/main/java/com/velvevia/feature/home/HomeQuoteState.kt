package com.velvevia.feature.home

import com.library.data.model.DailyQuote
import com.velvevia.library.core.base.State

/** The daily quote card's state: today's quote, or null when none could be read. */
sealed class HomeQuoteState : State() {
    /**
     * As a data class, two successes with equal quotes compare equal. A null quote also counts as
     * success.
     */
    data class QuoteFetchingSuccess(val quote: DailyQuote?) : HomeQuoteState()
}
