/*
 * Rebuilds the event table to add a nullable self_guided_id column. It creates a replacement
 * table, copies the old rows into it, drops the original, renames the copy to event and then
 * recreates the indexes. The order matters: rows are read from event before it is dropped, and the
 * indexes are created only after the rename so they belong to the final table name.
 */
package app.database.schema

import migration.Migration
import sqlexec.execSQL
import sqlite.SqliteConnection

class EventTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SqliteConnection) {
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `_new_event` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT,
                    `date_completed` INTEGER NOT NULL, 
                    `lesson_id` TEXT, 
                    `training_id` TEXT, 
                    `self_guided_id` TEXT
                )
                """.replaceIndent(),
        )
        // self_guided_id is left out of the column list, so every copied row gets NULL there.
        // Existing id values are copied as they are, so row ids do not change.
        connection.execSQL(
            """
                INSERT INTO `_new_event` (
                        `id`,
                        `date_completed`, 
                        `lesson_id`, 
                        `training_id`
                        ) 
                SELECT 
                    `id`, 
                    `date_completed`, 
                    `lesson_id`, 
                    `training_id` 
                FROM `event`
                """.replaceIndent(),
        )
        // Dropping the table also drops its indexes, which is why both indexes are recreated after
        // the rename.
        connection.execSQL(
            """
                DROP TABLE `event`
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                ALTER TABLE `_new_event` RENAME TO `event`
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_event_id` ON `event` (`id`)
                """.replaceIndent(),
        )
        // Because lesson_id comes first in this composite index, it can serve lookups that filter
        // on lesson_id alone or on lesson_id with the later columns.
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS 
                    `index_event_lesson_id_training_id_self_guided_id` 
                ON `event` (`lesson_id`, `training_id`, `self_guided_id`)
                """.replaceIndent(),
        )
    }
}
