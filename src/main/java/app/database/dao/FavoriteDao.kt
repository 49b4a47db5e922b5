/*
 * Declares the favorite-table operations as suspend Room calls: insert or replace a favorite,
 * delete the favorites of one day, and read them all.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.FavoriteEntity

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favoriteEntity: FavoriteEntity): Long

    @Query("DELETE FROM favorite WHERE day_id = :dayId")
    suspend fun deleteByDayId(dayId: Long)

    @Query("SELECT * FROM favorite")
    suspend fun getAllFavorites(): List<FavoriteEntity>
}
