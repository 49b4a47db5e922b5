package app.config

import S.a_2

/**
 * A source that listeners for integer values can be added to and removed from.
 */
interface IntegerChangeSource {

    /**
     * Add the [changeListener] to get informed about new integer values
     */
    fun addListener(changeListener: a_2<Int>)

    /**
     * Removed the [changeListener] from getting informed about new integer values
     */
    fun removeListener(changeListener: a_2<Int>)
}
