/*
 * Room DAO implementation for daily challenges. Each public method wraps a block in
 * performSuspending: reads run read-only and outside a transaction, and the upsert runs as a write
 * inside a transaction. The upsert goes through insertAdapter, which DailyChallengeSaveLambda
 * reaches back into, so the adapter has to be built in init before any call. Reads are delegated
 * to query classes that receive only their lookup key.
 */
package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.DailyChallengeEntity

@Suppress("UNCHECKED_CAST")
public class DailyChallengeDaoImpl(
    __db: RoomDatabase,
) : DailyChallengeDao {
    private val __db: RoomDatabase

    /**
     * Internal rather than private so DailyChallengeSaveLambda can reach it from outside this
     * class.
     */
    internal val insertAdapter: EntityAdapter<DailyChallengeEntity>

    init {
        this.__db = __db
        // INSERT OR REPLACE makes this an upsert: a row that clashes on a unique key is deleted
        // and replaced by the new one.
        this.insertAdapter = object : EntityAdapter<DailyChallengeEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `daily_challenge` (`id`,`description`,`title`,`day_id`) VALUES (?,?,?,?)"

            // Bind positions follow the column list in the SQL: 1 id, 2 description, 3 title, 4
            // day_id.
            override fun bind(statement: SqliteStatement, entity: DailyChallengeEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.description)
                statement.bindText(3, entity.title)
                statement.bindLong(4, entity.dayId)
            }
        }
        // Created but not used by any method of this DAO.
        val updateAdapter: EntityAdapter<DailyChallengeEntity> =
                object : EntityAdapter<DailyChallengeEntity>() {
                    override fun createQuery(): String =
                        "UPDATE OR ABORT `daily_challenge` SET `id` = ?,`description` = ?,`title` = ?,`day_id` = ? WHERE `id` = ?"

                    override fun bind(statement: SqliteStatement, entity: DailyChallengeEntity) {
                        statement.bindText(1, entity.id)
                        statement.bindText(2, entity.description)
                        statement.bindText(3, entity.title)
                        statement.bindLong(4, entity.dayId)
                        // The fifth parameter is the WHERE key, so the row to change is matched on
                        // the entity's own id.
                        statement.bindText(5, entity.id)
                    }
                    }
    }

    /**
     * The flags are read-only false and in-transaction true.
     */
    override suspend fun upsert(entity: DailyChallengeEntity): Unit = performSuspending(__db, false, true, DailyChallengeSaveLambda(this, entity))

    /**
     * Returns every challenge sorted by day, or an empty list when the table is empty.
     */
    override suspend fun getAll(): List<DailyChallengeEntity> = performSuspending(__db, true, false, DailyChallengesQuery())

    override suspend fun getByDayId(dayId: Long):
            DailyChallengeEntity? = performSuspending(__db, true, false, DailyChallengeByDayQuery(dayId))

    override suspend fun getById(id: String): DailyChallengeEntity? = performSuspending(__db, true, false, DailyChallengeByIdQuery(id))
}
