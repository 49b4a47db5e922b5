package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.AttachmentDao
import app.database.dao.AttachmentDaoImpl

/**
 * Builds the database's AttachmentDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class AttachmentDaoHolderFactory(private val db: RoomDatabase) : () -> AttachmentDao {
    /**
     * Each call builds a new AttachmentDaoImpl over the same database.
     */
    override fun invoke(): AttachmentDao = AttachmentDaoImpl(db)
}
