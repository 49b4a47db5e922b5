package app.datasource

import app.model.Favorite

/**
 * The favorite days. Each call is a suspend function, so it must run inside a coroutine.
 */
interface DayDao {
    suspend fun getFavorites(): List<Favorite>
    suspend fun addFavorite(dayId: Long)
    suspend fun removeFavorite(dayId: Long)
}
