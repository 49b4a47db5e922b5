package app.database.converter

import java.util.Date

/**
 * Dates are stored as epoch milliseconds; null stays null both ways.
 */
object DateConverter {
    @JvmStatic
    fun toTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    /**
     * fromDate and toDate are aliases, so both directions follow one rule. Example: a Date whose
     * time is 1500 is stored as 1500.
     */
    @JvmStatic
    fun fromDate(date: Date?): Long? = toTimestamp(date)

    @JvmStatic
    fun toDate(value: Long?): Date? = fromTimestamp(value)
}

/** The date converter under the name TrainingDaoImpl calls it by. */
typealias DateConverters = DateConverter
