/*
 * Implements FavoriteDao by handing each operation to Room's performSuspending as a connection
 * task. Writes run on the writer inside a transaction, and the full read runs read-only without
 * one. FavoriteInsertTask reaches the insert adapter held here through this instance.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.FavoriteEntity

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "RemoveRedundantQualifierName"))
internal class FavoriteDaoImpl(
    private val __db: RoomDatabase,
) : FavoriteDao {
    val insertionAdapter: EntityInsertAdapter<FavoriteEntity> = object :
        EntityInsertAdapter<FavoriteEntity>() {
        protected override fun createQuery(): String {
            // nullif turns an id of 0 into NULL, so a new favorite with id 0 gets a key chosen by
            // SQLite when id is an integer primary key; OR REPLACE deletes a conflicting row
            // before inserting.
            return "INSERT OR REPLACE INTO `favorite` (`id`,`day_id`) VALUES (nullif(?, 0),?)"
        }

        protected override fun bind(
            statement: SQLiteStatement,
            entity: FavoriteEntity,
        ) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.dayId)
        }
    }

    public override suspend fun insertFavorite(favoriteEntity: FavoriteEntity): Long = performSuspending(__db, false, true, FavoriteInsertTask(this, favoriteEntity))

    public override suspend fun deleteByDayId(dayId: Long): Unit = performSuspending(__db, false, true,
        FavoriteDeleteByDayTask(dayId))

    public override suspend fun getAllFavorites(): List<FavoriteEntity> = performSuspending(__db, true, false, AllFavoritesQuery())
}
