package app.database.dao

import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity

interface DayDao {
  /**
   * Offset and limit page through results; an offset past the end gives an empty list.
   */
  suspend fun getDaysPage(offset: Int, limit: Int): List<DayDetailsEntity>

  suspend fun searchDays(categoryId: String, offset: Int, limit: Int): List<DayDetailsEntity>

  suspend fun insertDay(day: DayEntity)

  suspend fun getDayById(dayId: Long): DayEntity?

  suspend fun getDaysByModuleId(moduleId: Long): List<DayDetailsEntity>

  suspend fun getFavoriteDays(offset: Int, limit: Int): List<DayDetailsEntity>

  suspend fun getDayDetailsById(dayId: Long): DayDetailsEntity?

  // Under the names the day data source calls them by.

  /** The day row; throws when no day has this id. */
  suspend fun getDayEntityById(dayId: Long): DayEntity = getDayById(dayId)!!

  /**
   * The paged names pass offset and limit through unchanged. Example: offset 20 and limit 10 ask
   * for rows 21 to 30.
   */
  suspend fun getDaysPaged(offset: Int, limit: Int): List<DayDetailsEntity> = getDaysPage(offset, limit)

  suspend fun getFavoriteDaysPaged(offset: Int, limit: Int): List<DayDetailsEntity> =
    getFavoriteDays(offset, limit)

  /**
   * categoryId goes first, in the order searchDays expects.
   */
  suspend fun getDaysByCategoryPaged(categoryId: String, offset: Int, limit: Int): List<DayDetailsEntity> =
    searchDays(categoryId, offset, limit)
}
