/*
 * Adds workout scheduling and category tables and rebuilds the training and event tables. It first
 * creates workout, workout_with_training, workout_event, category and training_with_category with
 * their indexes, creating each referenced parent table before the tables that point at it. Next,
 * training and event are each rebuilt with the create, copy, drop and rename pattern, and their
 * indexes are recreated afterwards. Finally a foreign key check runs on the rebuilt training
 * table, and any violation makes the migration throw.
 */
package app.database.schema

import android.database.SQLException
import dbcheck.ForeignKeyCheck
import migration.Migration
import sqlexec.execSQL
import sqlite.SqliteConnection

class WorkoutDatabaseMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    @Suppress("LongMethod")
    override fun migrate(connection: SqliteConnection) {
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `workout` 
                    (
                    `workout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `title` TEXT NOT NULL, 
                    `scheduled_date` INTEGER NOT NULL, 
                    `calendar_enabled` INTEGER NOT NULL, 
                    `notifications_enabled` INTEGER NOT NULL
                    )
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_workout_id` 
                ON `workout` (`workout_id`)
                """.replaceIndent(),
        )
        // The composite primary key lets a given training appear in a workout only once, and
        // training_position records its place in the sequence. When foreign key enforcement is on,
        // deleting a workout cascades to its rows here.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `workout_with_training` 
                    (`workout_id` INTEGER NOT NULL, 
                    `training_position` INTEGER NOT NULL, 
                    `training_id` TEXT NOT NULL, 
                    PRIMARY KEY(`workout_id`, `training_id`),
                    FOREIGN KEY(`workout_id`) REFERENCES `workout`(`workout_id`) 
                        ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.replaceIndent(),
        )
        // --------- ADD TABLE -----------
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `workout_event` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `date_completed` INTEGER NOT NULL, 
                    `training_id` TEXT NOT NULL, 
                    `workout_id` INTEGER NOT NULL, 
                    FOREIGN KEY(`workout_id`) REFERENCES `workout`(`workout_id`) ON UPDATE NO 
                        ACTION ON DELETE CASCADE 
                )
                """.replaceIndent(),
        )
        // workout_event rows also cascade away with their workout. This index and the next one
        // cover lookups by event id and by training and workout.
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_event_id` 
                ON `workout_event` (`id`)
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_workout_event_training_id_workout_id` 
                    ON `workout_event` (`training_id`, `workout_id`)
                """.replaceIndent(),
        )

        // Categories are keyed by a text id rather than an autoincrement integer.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `category` (
                    `category_id` TEXT NOT NULL, 
                    `name` TEXT NOT NULL, 
                    PRIMARY KEY(`category_id`)
                    )
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_category_category_id` 
                ON `category` (`category_id`)
                """.replaceIndent(),
        )
        // This join table links categories to trainings, and its composite key prevents duplicate
        // pairs. Only category_id has a foreign key, so training_id values are not checked against
        // the training table.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `training_with_category` (
                    `category_id` TEXT NOT NULL, 
                    `training_id` TEXT NOT NULL, 
                    PRIMARY KEY(`category_id`, `training_id`),
                    FOREIGN KEY(`category_id`) REFERENCES `category`(`category_id`) ON UPDATE NO 
                        ACTION ON DELETE CASCADE 
                    )
                """.replaceIndent(),
        )
        // The replacement table adds training_category, which is NOT NULL with a default of
        // 'training', and keeps day_id nullable with a cascading reference to day.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `_new_training` (
                    `content_identifier` TEXT NOT NULL, 
                    `audiofile_identifier` TEXT NOT NULL, 
                    `content_title` TEXT NOT NULL, 
                    `duration` TEXT NOT NULL, 
                    `day_id` INTEGER, 
                    `training_category` TEXT NOT NULL DEFAULT 'training', 
                    `next_training_id` TEXT, 
                    PRIMARY KEY(`content_identifier`), 
                    FOREIGN KEY(`day_id`) REFERENCES `day`(`day_id`) ON UPDATE NO ACTION ON 
                        DELETE CASCADE 
                    )
                """.replaceIndent(),
        )
        // training_category is not copied, so every existing row takes the default. For example, a
        // row with content_identifier X keeps its other six columns and gets training_category
        // 'training'.
        connection.execSQL(
            """
                INSERT INTO `_new_training` (
                `content_identifier`, 
                `audiofile_identifier`, 
                `content_title`, 
                `duration`, 
                `day_id`, 
                `next_training_id`
                ) 
                SELECT 
                    `content_identifier`, 
                    `audiofile_identifier`, 
                    `content_title`, 
                    `duration`, 
                    `day_id`, 
                    `next_training_id` 
                FROM `training`
                """.replaceIndent(),
        )
        // The drop removes the old training indexes, and they are recreated after the rename
        // below.
        connection.execSQL(
            """
                DROP TABLE `training`
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                ALTER TABLE `_new_training` RENAME TO `training`
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_training_content_identifier` 
                ON `training` (`content_identifier`)
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_training_day_id_next_training_id` 
                ON `training` 
                (`day_id`, `next_training_id`)
                """.replaceIndent(),
        )
        // This event rebuild matches the one in EventTableMigration except that id is declared NOT
        // NULL.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `_new_event` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `date_completed` INTEGER NOT NULL, 
                    `lesson_id` TEXT, 
                    `training_id` TEXT, 
                    `self_guided_id` TEXT
                    )
                """.replaceIndent(),
        )
        // Unlike EventTableMigration, this copy reads self_guided_id from the old table. The
        // source event table must therefore already have that column, or the SELECT fails and the
        // migration throws.
        connection.execSQL(
            """
                INSERT INTO `_new_event` (
                    `id`, 
                    `date_completed`,
                    `lesson_id`, 
                    `training_id`,
                    `self_guided_id`
                    )
                 SELECT 
                    `id`, 
                    `date_completed`, 
                    `lesson_id`, 
                    `training_id`,
                    `self_guided_id`
                FROM `event`
                """.replaceIndent(),
        )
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
        // This recreates the composite event index that the drop above removed.
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS 
                `index_event_lesson_id_training_id_self_guided_id` ON `event`
                (`lesson_id`, `training_id`, `self_guided_id`)
                """.replaceIndent(),
        )
        // Fail the migration if the rebuilt training table breaks a foreign key
        connection.prepare("PRAGMA foreign_key_check(`training`)").use {
            if (it.step()) {
                // The message is built from the statement's current row, which is the first
                // violation found. The use block closes the statement even when the exception is
                // thrown.
                val errorMsg = ForeignKeyCheck.buildErrorMessage(it)
                throw SQLException(errorMsg)
            }
        }
    }
}
