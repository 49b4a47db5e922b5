package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.PodcastDao
import app.database.dao.PodcastDaoImpl

/**
 * Builds the database's PodcastDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class PodcastDaoHolderFactory(private val db: RoomDatabase) : () -> PodcastDao {
    /**
     * Each call builds a new PodcastDaoImpl; nothing cached here.
     */
    override fun invoke(): PodcastDao = PodcastDaoImpl(db)
}
