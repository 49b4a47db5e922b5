package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.ModuleDao
import app.database.dao.ContentDaoImpl

/**
 * Builds the database's ModuleDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class ModuleDaoHolderFactory(private val db: RoomDatabase) : () -> ModuleDao {
    /**
     * ModuleDao is served by ContentDaoImpl, one per call.
     */
    override fun invoke(): ModuleDao = ContentDaoImpl(db)
}
