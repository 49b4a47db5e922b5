/*
 * Wraps loadEventsByTraining with one fixed connection as a single-argument function, so code
 * holding only the map can fill it with event lists per key.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEventEntity

internal class DayRelationLoader(
  private val dao: DayRelationDao,
  private val _connection: SQLiteConnection
) : Function1<ArrayMap<String, ArrayList<DailyChallengeEventEntity>>, Unit> {
  public override fun invoke(_tmpMap: ArrayMap<String, ArrayList<DailyChallengeEventEntity>>) {
    dao.loadEventsByTraining(_connection, _tmpMap)
  }
}
