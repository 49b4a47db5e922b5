/*
 * Maps string keys to journal entries and wraps them for reading or writing. Both lookups hash the
 * key the same way, so get and edit reach the same entry. A snapshot exposes clean file 0 as
 * metadata and file 1 as data, while an editor writes only file 1 and its commit hands back a
 * fresh snapshot.
 */
package cache

import g7.i_2
import g7.l_2
import g7.x_2
import kotlinx.coroutines.CoroutineDispatcher

class DiskCache(
    maxSize: Long,
    override val fileSystem: l_2,
    directory: x_2,
    dispatcher: CoroutineDispatcher,
) : Cache {
    /**
     * The journal holds all entry state; this class only wraps what it returns.
     */
    private val journal = Journal(maxSize, fileSystem, directory, dispatcher)

    override fun get(key: String): DiskCacheSnapshot? {
        // Entries are keyed by a SHA-256 digest of the key.
        val entry = journal.getSnapshot(
            i_2.a_2.b(key).c("SHA-256").e(),
        )
        return entry?.let { DiskCacheSnapshot(it) }
    }

    override fun edit(key: String): DiskCacheEditor? {
        // Same hashing as get, so an edit lands on the entry a later get reads.
        val entry = journal.getEntry(
            i_2.a_2.b(key).c("SHA-256").e(),
        )
        return entry?.let { DiskCacheEditor(it) }
    }

    class DiskCacheSnapshot(
        private val snapshot: Journal.Snapshot,
    ) : Cache.CacheSnapshot {
        override val data: x_2
            get() {
                // Access after close fails with IllegalStateException instead of returning a path.
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[1]
            }
        override val metadata: x_2
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[0]
            }

        override fun edit(): DiskCacheEditor? =
            snapshot.edit()?.let { DiskCacheEditor(it) }

        override fun close() = snapshot.close()
    }

    class DiskCacheEditor(
        private val entry: Journal.Entry,
    ) {
        fun newSink(): x_2 = entry.file(1)
        fun commit(): DiskCacheSnapshot? =
            entry.commit()?.let { DiskCacheSnapshot(it) }
    }
}
