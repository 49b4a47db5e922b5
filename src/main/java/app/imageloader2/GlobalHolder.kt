/*
 * Process-wide mutable slot for a shared disk cache, null until assigned.
 */
package app.imageloader2

import cache.DiskCache

object GlobalHolder {
    var sharedCache: DiskCache? = null
}
