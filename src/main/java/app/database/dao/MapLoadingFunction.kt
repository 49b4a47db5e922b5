/*
 * Wraps the training_id event loader of a DayRelationDao and one open connection as a one-argument
 * function, so a chunk map is loaded by calling it.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.data.entity.EventEntity

class MapLoadingFunction(
  private val `$dao`: DayRelationDao,
  private val
      `$_connection`: SQLiteConnection,
) : Function1<ArrayMap<String, MutableList<EventEntity>>, Unit> {
  override fun invoke(_tmpMap: ArrayMap<String, MutableList<EventEntity>>) {
    `$dao`.__fetchRelationshipEventAsappDatabaseModelEventEntity(`$_connection`, _tmpMap)
  }
}
