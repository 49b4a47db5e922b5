/*
 * Adapts ContentDaoImpl.loadEventsByLesson to a one-argument function of the map by binding the
 * connection at construction, so the map-filling step can be passed on as a plain function.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.WorkoutEvent

internal class WorkoutEventMapLoader(
  private val `owner`: ContentDaoImpl,
  private val connection: SQLiteConnection,
) : Function1<LongSparseArray<ArrayList<WorkoutEvent>>, Unit> {
  override fun invoke(_tmpMap: LongSparseArray<ArrayList<WorkoutEvent>>) {
    `owner`.loadEventsByLesson(connection, _tmpMap)
  }
}
