/*
 * Creates the podcast table, keyed by an integer id with four required text columns, and a unique
 * index on that id. Both statements use IF NOT EXISTS, so an existing table or index is left
 * untouched.
 */
package app.database.schema

import migration.Migration
import sqlexec.execSQL
import sqlite.SqliteConnection

class PodcastTableMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    @Suppress("LongMethod")
    override fun migrate(connection: SqliteConnection) {
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `podcast` (`id` INTEGER NOT NULL, 
                `guest_name` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, 
                `image` TEXT NOT NULL, PRIMARY KEY(`id`))
                """.replaceIndent(),
        )
        connection.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_podcast_id` ON `podcast` (`id`)
                """.replaceIndent(),
        )
    }
}
