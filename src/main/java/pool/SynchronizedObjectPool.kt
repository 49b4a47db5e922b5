/*
 * Thread-safe pool: each acquire and release runs under one private lock.
 */
package pool

class SynchronizedObjectPool<T : Any>(maxSize: Int) : ObjectPool<T>(maxSize) {
    private val lock = Any()
    override fun acquire(): T? = synchronized(lock) { super.acquire() }

    override fun release(instance: T): Boolean = synchronized(lock) { super.release(instance) }
}
