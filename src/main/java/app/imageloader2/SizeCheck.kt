/*
 * Two yes/no queries: a general enabled flag and an oversize test.
 */
package app.imageloader2

import sizing.Size

interface SizeCheck {

    fun isEnabled(): Boolean

    fun isOversized(size: Size): Boolean
}
