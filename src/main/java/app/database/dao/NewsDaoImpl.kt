/*
 * Implements NewsDao on a RoomDatabase. Each write runs through performSuspending as a writable,
 * transactional block on a connection, and deleteAndInsert runs the interface's delete-then-insert
 * sequence inside one transaction.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.NewsEntity

@Suppress("UNCHECKED_CAST")
class NewsDaoImpl(
    private val __db: RoomDatabase,
) : NewsDao {
    /**
     * INSERT OR REPLACE means a row that collides on a unique key of news is replaced rather than
     * causing an error; values bind to placeholders 1 to 4 in column order.
     */
    private val __insertAdapterOfNewsEntity: EntityInsertAdapter<NewsEntity> =
        object : EntityInsertAdapter<NewsEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `news` (`id`,`last_display_date`,`title`,`body`) VALUES (?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: NewsEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.lastDisplayDate)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.body)
            }
        }

    override suspend fun insertNews(news: NewsEntity) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                __insertAdapterOfNewsEntity.insert(_connection, news)
            },
        )
    }

    /**
     * Both steps share one transaction, so if the insert fails the delete is rolled back with it.
     */
    override suspend fun deleteAndInsert(news: NewsEntity) {
        return performInTransactionSuspending(__db) {
            super.deleteAndInsert(news)
        }
    }

    /**
     * The delete runs through NewsDeleteAllAction with kind 0.
     */
    override suspend fun deleteAllNews() {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = NewsDeleteAllAction(0),
        )
    }
}
