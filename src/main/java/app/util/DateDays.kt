package app.util

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The day of this instant as a day number since 1970-01-01 (UTC): the stats chart's x values and
 * the week range are counted in these days.
 */
val Date.epochDay: Long
    get() = TimeUnit.MILLISECONDS.toDays(time)
