/*
 * SizeCheck that answers both queries with the single constructor flag.
 */
package app.imageloader2

import sizing.Size

class FixedSizeCheck(val enabled: Boolean) : SizeCheck {
    override fun isEnabled() = enabled
    override fun isOversized(size: Size) = enabled
}
