/*
 * Room DAO over the attachment table. Insert goes through a reusable insert adapter inside a write
 * transaction. The lookup binds the day id and maps the first matching row by column name. Both
 * run through performSuspending on the database passed in.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.AttachmentEntity

/**
 * Room DAO over the attachment table, in the style of the other hand-written DAOs.
 */
class AttachmentDaoImpl(
  private val __db: RoomDatabase,
) : AttachmentDao {
  /**
   * Built once with the DAO and reused for every insert; an existing row with the same id is
   * replaced.
   */
  private val __insertAdapterOfAttachmentEntity = object : EntityInsertAdapter<AttachmentEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `attachment` (`id`,`file_name`,`title`,`day_id`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) {
      // Bind positions follow the query's column list: 1 id, 2 file_name, 3 title, 4 day_id.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.fileName)
      statement.bindText(3, entity.title)
      statement.bindLong(4, entity.dayId)
    }
  }

  /**
   * Not read-only and inside a transaction, as Room needs for writes.
   */
  override suspend fun insert(attachment: AttachmentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAttachmentEntity.insert(_connection, attachment)
  }

  /**
   * Read-only with no transaction, since only one statement runs.
   */
  override suspend fun getAttachmentByDayId(dayId: Long): AttachmentEntity? =
      performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * FROM attachment WHERE day_id = ? LIMIT 1").use { _stmt ->
      _stmt.bindLong(1, dayId)
      // Indices are looked up by name, so column order in the table does not matter; a missing
      // column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "file_name")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
      if (_stmt.step()) {
        // The constructor takes id and day id ahead of file name and title, an order that differs
        // from the insert's column list.
        AttachmentEntity(_stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfDayId),
            _stmt.getText(_columnIndexOfFileName), _stmt.getText(_columnIndexOfTitle))
      } else {
        // No attachment row for that day.
        null
      }
    }
  }
}
