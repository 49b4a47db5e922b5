/*
 * Returns the value that TrainingSortComparator.value() reports.
 */
package app.util

object IntProvider {

    fun getValue(): Int {
        return TrainingSortComparator.value()
    }
}
