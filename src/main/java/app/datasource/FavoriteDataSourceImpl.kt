package app.datasource

import app.data.entity.FavoriteEntity
import app.database.dao.FavoriteDao
import app.database.dao.ModuleDao
import app.model.Favorite

/** The favorite days, stored one row per day. */
class FavoriteDataSourceImpl(
    val favoriteDao: FavoriteDao,
    val dayDao: app.database.dao.DayDao,
    val moduleDao: ModuleDao,
) : DayDao {
    override suspend fun getFavorites(): List<Favorite> = fetchFavoritesSuspend(this)

    override suspend fun addFavorite(dayId: Long) {
        favoriteDao.insertFavorite(FavoriteEntity(0, dayId))
    }

    override suspend fun removeFavorite(dayId: Long) {
        favoriteDao.deleteByDayId(dayId)
    }
}
