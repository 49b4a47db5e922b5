package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.EventDao
import app.database.dao.EventDaoImpl

/**
 * Builds the database's EventDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class EventDaoHolderFactory(private val db: RoomDatabase) : () -> EventDao {
    /**
     * Each call builds a new EventDaoImpl; nothing cached here.
     */
    override fun invoke(): EventDao = EventDaoImpl(db)
}
