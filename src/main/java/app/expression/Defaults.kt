/*
 * Holds one shared ExpressionRegistry built from five EmptyEntries instances.
 */
package app.expression

import collections.EmptyEntries

object Defaults {
    val defaults = ExpressionRegistry(
        EmptyEntries.INSTANCE,
        EmptyEntries.INSTANCE,
        EmptyEntries.INSTANCE,
        EmptyEntries.INSTANCE,
        EmptyEntries.INSTANCE,
    )
}
