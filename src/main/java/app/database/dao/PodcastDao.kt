/*
 * Room DAO for the podcast table: reads the first or an id-matched row, inserts with replace on
 * conflict, updates, and combines these into insert-or-update. getPodcast and insert are blocking,
 * unlike the suspend members.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.entity.PodcastEntity

@Dao
interface PodcastDao {
    @Query("SELECT * FROM podcast LIMIT 1")
    fun getPodcast(): PodcastEntity?
    @Query("SELECT * FROM podcast WHERE id = :id")
    suspend fun findById(id: Long): PodcastEntity?
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insert(podcast: PodcastEntity): Long
    @Update
    suspend fun update(podcast: PodcastEntity)
    /**
     * Lookup and write share one transaction; returns the new row id on insert, or podcast.id on
     * update.
     */
    @Transaction
    suspend fun insertOrUpdate(podcast: PodcastEntity): Long {
        val existingPodcast = findById(podcast.id)
        return if (existingPodcast == null) {
            val newPodcastId = insert(podcast)
            newPodcastId
        } else {
            update(podcast)
            podcast.id
        }
    }
}
