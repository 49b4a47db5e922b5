/*
 * Small shared helpers: the current time in milliseconds, mapping a daily challenge entity to a
 * model marked not completed, and an iterator over an array.
 */
package app.train.complete

import app.data.entity.DailyChallengeEntity
import app.model.DailyChallenge

object Helpers {
    const val DEFAULT_INDEX = 0

    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun DailyChallengeEntity.toConfig() = DailyChallenge(
        id = id,
        description = description,
        title = title,
        dayId = dayId,
        completed = false
    )

    @JvmStatic
    fun <T : Any> Array<T>.toArrayIterator(): Iterator<T> = iterator()
}
