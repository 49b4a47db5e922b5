/*
 * Compares two ListItem.DayItem entries by day id; any other argument, null included, fails the
 * cast.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ListItem
import java.util.Comparator

class ItemIdComparatorB : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?) = compareValues((o1 as ListItem.DayItem).day.id, (o2 as ListItem.DayItem).day.id)
}
