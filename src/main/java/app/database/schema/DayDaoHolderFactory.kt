package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.DayDao
import app.database.dao.DayRelationDao

/**
 * Builds the database's DayDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class DayDaoHolderFactory(private val db: RoomDatabase) : () -> DayDao {
    /**
     * DayDao is served by DayRelationDao, one per call.
     */
    override fun invoke(): DayDao = DayRelationDao(db)
}
