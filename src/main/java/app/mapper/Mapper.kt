package app.mapper

import B1.k_2

/**
 * Maps data of type [T] to a certain type of data [V].
 *
 * @param T The type of data that would be mapped to type [V].
 * @param V The type of data that [T] is mapped to.
 */
interface Mapper<T : Any, out V : Any> {

    /**
     * Returns null when the data cannot be mapped to V.
     */
    fun map(data: T, screenActions: k_2): V?
}
