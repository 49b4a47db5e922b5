/*
 * Fixed-capacity LIFO pool: release pushes an instance onto the top of an array, acquire pops it
 * and clears the slot, and neither method is synchronized.
 */
package pool

open class ObjectPool<T : Any>(maxSize: Int) {
    private var size = 0
    /**
     * A maxSize of 0 or less throws IllegalArgumentException at construction.
     */
    private val pool = arrayOfNulls<Any?>(
        if (maxSize > 0) maxSize
        else throw IllegalArgumentException("The max pool size must be > 0")
    )

    open fun acquire(): T? {
        return if (size > 0) {
            val lastIndex = --size
            val instance = pool[lastIndex] as T?
            pool[lastIndex] = null
            instance
        } else null
    }

    open fun release(instance: T): Boolean {
        // Scans every slot by identity and throws IllegalStateException if the instance is already
        // pooled; a full pool returns false.
        for (element in pool) check(element !== instance) {
            "Already in the pool!"
        }

        val currentSize = size
        if(currentSize < pool.size) {
            pool[currentSize] = instance
            size = currentSize + 1
            return true
        }
        return false
    }
}
