package app.datasource

import app.data.entity.DayEntity
import app.model.Favorite

/**
 * Each call is a suspend function, so it must run inside a coroutine.
 */
interface DayDao {
    suspend fun loadDayById(id: Long): Any
    suspend fun insertDay()
    suspend fun getDayById(id:Long):DayEntity

    /**
     * The favorites, by day: every favorite day with its module, and adding or removing the
     * favorite of one day (the screens' favoriteDataSource).
     */
    suspend fun getFavorites(): List<Favorite>
    suspend fun addFavorite(dayId: Long)
    suspend fun removeFavorite(dayId: Long)
}
