/*
 * Holds one shared array of three integers, read through values.
 */
package app.constants

object ValueTable {
    val values = intArrayOf(13, 15, 14)
}
