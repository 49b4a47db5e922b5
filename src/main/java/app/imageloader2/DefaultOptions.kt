/*
 * Fixed defaults: all three caches on, performance-first precision, parallelism of four.
 */
package app.imageloader2

import options.Precision

class DefaultOptions {
    val memoryCacheEnabled: Boolean = true
    val diskCacheEnabled: Boolean = true
    val networkCacheEnabled: Boolean = true
    val precision: Precision = Precision.RESPECT_PERFORMANCE
    val maxParallelism: Int = 4
}
