package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ModuleDetailsEntity
import app.data.entity.ModuleEntity

@Dao
interface ModuleDao {

    /**
     * Not suspend, so the call blocks the thread it runs on.
     */
    @Query("SELECT * FROM content_item")
    fun getAll(): List<ModuleEntity>

    /**
     * LEFT JOIN keeps items that have no matching event, with their event columns NULL. An item
     * with several events gives one row per event.
     */
    @Query("""
    SELECT content_item.*, event.*
    FROM content_item
    LEFT JOIN event ON content_item.content_identifier = event.lesson_id
    WHERE content_item.day_id = :dayId
    ORDER BY content_item.content_identifier
""")
    /**
     * Not suspend, so the call blocks the thread it runs on.
     */
    fun getModulesForDay(dayId: Long): List<ModuleDetailsEntity>

    /**
     * Gives one row per event, and items without events keep NULL event columns. Rows are ordered
     * by day only, so the order within a day is not fixed.
     */
    @Query("""
    SELECT content_item.*, event.*
    FROM content_item
    LEFT JOIN event ON content_item.content_identifier = event.lesson_id
    ORDER BY content_item.day_id
""")
    fun getModuleSummaries(): List<ModuleDetailsEntity>

    /** [getModuleSummaries] under the name the library data source calls it by. */
    fun getAllModuleDetails(): List<ModuleDetailsEntity> = getModuleSummaries()

    /**
     * A module whose key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertModule(module: ModuleEntity): Long

    /** [insertModule] under the name the content sync calls it by. */
    suspend fun insert(module: ModuleEntity): Long = insertModule(module)

    /**
     * Not suspend, so it blocks the caller. Returns null when no row matches.
     */
    @Query("SELECT * FROM content_item WHERE content_identifier = :id LIMIT 1")
    fun getModuleById(id: Long): ModuleEntity?

    @Query("DELETE FROM content_item")
    suspend fun deleteAll()

    /**
     * The module with its days: one entry per day of the module (all alike), none for an unknown id.
     */
    @Query("SELECT * FROM day JOIN module ON day.module_id = module.id WHERE module.id = :moduleId")
    fun getModuleDetails(moduleId: Long): List<ModuleDetailsEntity>

}
