/*
 * Orders c_2 reports by g with the largest value first, and a report whose g is null sorts ahead
 * of one with a value.
 */
package crash

import f2.c_2

internal class TimestampComparator : Comparator<c_2> {
    override fun compare(c1: c_2, c2: c_2): Int {
        val b1 = c1.g
        val b2 = c2.g
        if (b1 == null) {
            return -1 // a report without a timestamp sorts first
        }
        if (b2 == null) {
            return 1
        }
        return when {
            b2 < b1 -> -1
            b2 == b1 -> 0
            else -> 1
        }
    }
}
