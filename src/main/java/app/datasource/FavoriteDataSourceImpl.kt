package app.datasource

import app.data.entity.FavoriteEntity
import app.database.dao.FavoriteDao
import app.database.dao.ModuleDao
import app.model.Favorite
import com.library.data.database.AppDatabase

/** The favorite days, stored one row per day. */
class FavoriteDataSourceImpl(
    val favoriteDao: FavoriteDao,
    val dayDao: app.database.dao.DayDao,
    val moduleDao: ModuleDao,
) : DayDao {
    /** Takes its DAOs from the database, as the app component builds it. */
    constructor(db: AppDatabase) : this(db.favoriteDao(), db.dayDao(), db.moduleDao())

    /**
     * Reads go through fetchFavoritesSuspend, which gets this source to reach its DAOs.
     */
    override suspend fun getFavorites(): List<Favorite> = fetchFavoritesSuspend(this)

    override suspend fun addFavorite(dayId: Long) {
        // Each call inserts one row for dayId.
        favoriteDao.insertFavorite(FavoriteEntity(0, dayId))
    }

    override suspend fun removeFavorite(dayId: Long) {
        // Removal goes by day id, not by favorite row id.
        favoriteDao.deleteByDayId(dayId)
    }
}
