/*
 * Declares the suspending day queries a DAO must offer: paged and searched lists with relations,
 * plus single-day insert, lookup and module-wide delete.
 */
package app.database.dao

import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity

interface DayQueries {
  /**
   * limit caps the number of rows returned; offset skips that many first.
   */
  suspend fun getDaysPage(limit: Int, offset: Int): List<DayDetailsEntity>
  suspend fun searchDays(query: String, limit: Int, offset: Int): List<DayDetailsEntity>
  suspend fun insertDay(day: DayEntity)
  suspend fun getDayById(dayId: Long): DayEntity?
  suspend fun deleteByModuleId(moduleId: Long)
  suspend fun getFavoriteDays(limit: Int, offset: Int): List<DayDetailsEntity>
  suspend fun loadModule(moduleId: Long): List<DayDetailsEntity>
}
