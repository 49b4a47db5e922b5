package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.DailyChallengeEntity

@Dao
interface DailyChallengeDao {

    /**
     * LIMIT 1 returns one row even if several share the day. Without ORDER BY, which row comes
     * back is not fixed.
     */
    @Query("SELECT * FROM daily_challenge WHERE day_id = :dayId LIMIT 1")
    suspend fun getByDayId(dayId: Long): DailyChallengeEntity?

    /** [getByDayId] under the name the day data source calls it by. */
    suspend fun getDailyChallengeByDayId(dayId: Long): DailyChallengeEntity? = getByDayId(dayId)

    /**
     * REPLACE makes this an upsert: a row with an existing key is removed and the new one
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DailyChallengeEntity)

    /** [upsert] under the name the content sync calls it by. */
    suspend fun insert(entity: DailyChallengeEntity) = upsert(entity)

    /**
     * There is no ORDER BY, so the order of the rows is not fixed.
     */
    @Query("SELECT * FROM daily_challenge")
    suspend fun getAll(): List<DailyChallengeEntity>

    /**
     * Returns null when no challenge has this id.
     */
    @Query("SELECT * FROM daily_challenge WHERE challenge_id = :id LIMIT 1")
    suspend fun getById(id: String): DailyChallengeEntity?
}
