/*
 * Builds and checks the SQLite schema of a Room database at version 7. createAllTables issues the
 * CREATE TABLE and CREATE INDEX statements for seventeen tables and records an identity hash in
 * room_master_table, and dropAllTables removes those seventeen tables. onOpen turns on foreign key
 * enforcement for the connection and then hands the connection to the database's invalidation
 * tracker; onPostMigrate clears FTS sync triggers. onValidateSchema rebuilds an expected
 * description of each table, reads the live one from the connection, and stops at the first
 * mismatch. The SQL strings, the drop list and the expected TableInfo values describe the same
 * tables, so a change to one must be made in all three or validation fails.
 */
package app.database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.library.data.database.AppDatabase_Impl

/**
 * Creates, drops and validates the tables of the app database (schema version 7).
 */
internal class AppDatabaseOpenDelegate(@JvmField val database: AppDatabase_Impl) : RoomOpenDelegate(
    7,
    "8e52753ad36dbb13b7efc3346370470a",
    "70eb30a2b03aebf47274a6245ee29cef",
) {
    /**
     * Runs every CREATE statement in sequence on the given connection. Each uses IF NOT EXISTS, so
     * a table or index that already exists is skipped rather than raising an error. Parent tables
     * (module, day, workout, category) come before the tables whose foreign keys point at them.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and none has a default, so an insert must supply all six values
        // or it fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `module` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon_name` TEXT NOT NULL, `image_name` TEXT NOT NULL, `foundational` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The primary key already keeps id unique; this named index still has to exist because
        // onValidateSchema expects index_module_id by name and reports a mismatch without it.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_module_id` ON `module` (`id`)")
        // ON DELETE CASCADE means that, with foreign keys enabled in onOpen, deleting a module
        // deletes its days. Those deletions then cascade into training, lesson, daily_challenge
        // and attachment. ON UPDATE NO ACTION makes changing a referenced module id fail while
        // days still point at it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `day` (`day_id` INTEGER NOT NULL, `requires_subscription` INTEGER NOT NULL, `day_description` TEXT NOT NULL, `module_id` INTEGER NOT NULL, PRIMARY KEY(`day_id`), FOREIGN KEY(`module_id`) REFERENCES `module`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_day_day_id` ON `day` (`day_id`)")
        // Non-unique index on the child key, so finding the days of one module, including during a
        // cascade delete from module, does not scan the whole day table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_day_module_id` ON `day` (`module_id`)")
        // day_id is the only nullable foreign key column in the schema. SQLite does not check a
        // NULL child key, so a training row with day_id NULL belongs to no day and is never
        // removed by a day delete. An insert that omits training_category stores 'training'.
        // next_training_id carries no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `training` (`content_identifier` TEXT NOT NULL, `audiofile_identifier` TEXT NOT NULL, `content_title` TEXT NOT NULL, `duration` TEXT NOT NULL, `day_id` INTEGER, `training_category` TEXT NOT NULL DEFAULT 'training', `next_training_id` TEXT, PRIMARY KEY(`content_identifier`), FOREIGN KEY(`day_id`) REFERENCES `day`(`day_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_training_content_identifier` ON `training` (`content_identifier`)")
        // Composite index with day_id first: it serves lookups by day_id alone and by day_id plus
        // next_training_id. It also gives the day cascade an index to use.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_training_day_id_next_training_id` ON `training` (`day_id`, `next_training_id`)")
        // Same first four columns as training, but day_id is NOT NULL, so with enforcement on
        // every lesson must name an existing day, and deleting that day deletes the lesson.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`content_identifier` TEXT NOT NULL, `audiofile_identifier` TEXT NOT NULL, `content_title` TEXT NOT NULL, `duration` TEXT NOT NULL, `day_id` INTEGER NOT NULL, PRIMARY KEY(`content_identifier`), FOREIGN KEY(`day_id`) REFERENCES `day`(`day_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lesson_content_identifier` ON `lesson` (`content_identifier`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lesson_day_id` ON `lesson` (`day_id`)")
        // Text primary key; each challenge hangs off one existing day and goes away with it on
        // delete.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `daily_challenge` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `title` TEXT NOT NULL, `day_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`day_id`) REFERENCES `day`(`day_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daily_challenge_id` ON `daily_challenge` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_daily_challenge_day_id` ON `daily_challenge` (`day_id`)")
        // The integer id is a plain primary key without AUTOINCREMENT here, so callers supply it.
        // The rows cascade away with their day.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `title` TEXT NOT NULL, `day_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`day_id`) REFERENCES `day`(`day_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_attachment_id` ON `attachment` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_day_id` ON `attachment` (`day_id`)")
        // AUTOINCREMENT lets SQLite assign ids that keep rising and are not reused after deletes.
        // The three id columns are nullable TEXT with no foreign keys, so the schema does not
        // require any particular one of them to be set, nor does it check that they point
        // anywhere.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_completed` INTEGER NOT NULL, `lesson_id` TEXT, `training_id` TEXT, `self_guided_id` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_id` ON `event` (`id`)")
        // The column order matters for lookups: a filter on lesson_id can use this index directly,
        // while a filter on training_id or self_guided_id alone does not match its leading column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_lesson_id_training_id_self_guided_id` ON `event` (`lesson_id`, `training_id`, `self_guided_id`)")
        // Standalone table with no foreign keys; last_display_date is stored as an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `last_display_date` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_id` ON `news` (`id`)")
        // day_id is required but has no foreign key. Deleting a day leaves its favorites in place,
        // and a favorite can hold a day_id that matches no day row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day_id` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_id` ON `favorite` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_day_id` ON `favorite` (`day_id`)")
        // Standalone table keyed by a text id; score and date are stored as INTEGER, category as
        // TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mental_fitness_questionnaire_answer` (`id` TEXT NOT NULL, `score` INTEGER NOT NULL, `category` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mental_fitness_questionnaire_answer_id` ON `mental_fitness_questionnaire_answer` (`id`)")
        // daily_challenge_id has no foreign key to daily_challenge, so deleting a challenge or its
        // day does not touch these rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `daily_challenge_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `daily_challenge_id` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daily_challenge_event_id` ON `daily_challenge_event` (`id`)")
        // Unique index, unlike most indexes on reference columns here: at most one row may hold a
        // given daily_challenge_id. For example, a second insert of "c1" breaks this constraint,
        // and the outcome then depends on the conflict handling of the inserting statement.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daily_challenge_event_daily_challenge_id` ON `daily_challenge_event` (`daily_challenge_id`)")
        // workout_id is assigned by AUTOINCREMENT. The two *_enabled columns and scheduled_date
        // are required INTEGER values with no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `workout` (`workout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `scheduled_date` INTEGER NOT NULL, `calendar_enabled` INTEGER NOT NULL, `notifications_enabled` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_workout_id` ON `workout` (`workout_id`)")
        // The composite primary key (workout_id, training_id) allows a given training id at most
        // once per workout. training_position is not part of any key, so two rows of one workout
        // may share a position. Deleting a workout removes its rows; training_id has no foreign
        // key to training.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_with_training` (`workout_id` INTEGER NOT NULL, `training_position` INTEGER NOT NULL, `training_id` TEXT NOT NULL, PRIMARY KEY(`workout_id`, `training_id`), FOREIGN KEY(`workout_id`) REFERENCES `workout`(`workout_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Events cascade away with their workout. training_id is required text without a foreign
        // key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_completed` INTEGER NOT NULL, `training_id` TEXT NOT NULL, `workout_id` INTEGER NOT NULL, FOREIGN KEY(`workout_id`) REFERENCES `workout`(`workout_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_event_id` ON `workout_event` (`id`)")
        // training_id leads this index, so lookups by training_id, or by training_id and
        // workout_id, can use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_event_training_id_workout_id` ON `workout_event` (`training_id`, `workout_id`)")
        // Text-keyed lookup table that is the parent of training_with_category.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_category_id` ON `category` (`category_id`)")
        // Link table keyed by the pair (category_id, training_id). Only category_id has a foreign
        // key, so deleting a category removes its links, while deleting a training does not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `training_with_category` (`category_id` TEXT NOT NULL, `training_id` TEXT NOT NULL, PRIMARY KEY(`category_id`, `training_id`), FOREIGN KEY(`category_id`) REFERENCES `category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Standalone table; all five columns are required, and id is supplied by the caller.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `podcast` (`id` INTEGER NOT NULL, `guest_name` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_podcast_id` ON `podcast` (`id`)")
        // Room's bookkeeping table, created here alongside the app tables but left out of
        // dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row no matter how often this runs. The
        // stored string is the same as the first hash passed to the constructor, and Room compares
        // the two on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e52753ad36dbb13b7efc3346370470a')")
    }

    /**
     * Drops the seventeen app tables; SQLite removes each table's indexes with it.
     * room_master_table is left alone, and its row is overwritten when createAllTables runs again.
     * If enforcement is on when this runs, dropping a parent first implicitly deletes its rows,
     * and every foreign key here uses ON DELETE CASCADE, so child rows are removed rather than
     * causing a violation.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `module`")
        connection.execSQL("DROP TABLE IF EXISTS `day`")
        connection.execSQL("DROP TABLE IF EXISTS `training`")
        connection.execSQL("DROP TABLE IF EXISTS `lesson`")
        connection.execSQL("DROP TABLE IF EXISTS `daily_challenge`")
        connection.execSQL("DROP TABLE IF EXISTS `attachment`")
        connection.execSQL("DROP TABLE IF EXISTS `event`")
        connection.execSQL("DROP TABLE IF EXISTS `news`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite`")
        connection.execSQL("DROP TABLE IF EXISTS `mental_fitness_questionnaire_answer`")
        connection.execSQL("DROP TABLE IF EXISTS `daily_challenge_event`")
        connection.execSQL("DROP TABLE IF EXISTS `workout`")
        connection.execSQL("DROP TABLE IF EXISTS `workout_with_training`")
        connection.execSQL("DROP TABLE IF EXISTS `workout_event`")
        connection.execSQL("DROP TABLE IF EXISTS `category`")
        connection.execSQL("DROP TABLE IF EXISTS `training_with_category`")
        connection.execSQL("DROP TABLE IF EXISTS `podcast`")
    }

    /**
     * Does nothing after the tables are created, so a fresh database holds no rows apart from the
     * identity hash in room_master_table.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Called with each opened connection. It enables enforcement before the invalidation tracker
     * is set up on that same connection.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // database is the AppDatabase_Impl given to the constructor; it receives the live
        // connection here.
        database.initInvalidationTracker(connection)
    }

    /**
     * No work is needed before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    /**
     * After migrations, this removes any FTS content-sync triggers left in the database. None of
     * the tables created in this schema is an FTS table.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the seventeen tables in the same order as createAllTables. For each one it builds the
     * expected columns, foreign keys and indexes, reads the live table with TableInfo.read, and
     * compares the two with equals. The first mismatch returns false with a message, and later
     * tables are not inspected. For example, if the live training table lacked its 'training'
     * default, module and day would pass and the training check would return false. Only when
     * every table matches does it return true with a null message.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Keys are column names. primaryKeyPosition 1 marks id as the first and only key column; 0
        // marks a column outside the key. notNull must mirror the NOT NULL clauses in
        // createAllTables.
        val columnsModule = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "description" to TableInfo.Column(
                name = "description",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "icon_name" to TableInfo.Column(
                name = "icon_name",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "image_name" to TableInfo.Column(
                name = "image_name",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "foundational" to TableInfo.Column(
                name = "foundational",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // Left empty because module references no other table; the live table then must have no
        // foreign keys either.
        val foreignKeysModule = mutableSetOf<TableInfo.ForeignKey>()
        val indicesModule = mutableSetOf<TableInfo.Index>()
        // Each expected index gives its name, uniqueness, columns and one sort order per column,
        // matching the CREATE INDEX statement.
        indicesModule.add(
            TableInfo.Index(
                name = "index_module_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Combines the expected parts into the description that is compared against the live
        // table.
        val infoModule = TableInfo(
            name = "module",
            columns = columnsModule,
            foreignKeys = foreignKeysModule,
            indices = indicesModule,
        )
        // Reads the live columns, foreign keys and indexes of module from the connection.
        val existingModule = TableInfo.read(connection, "module")
        // A difference in any column, foreign key or index makes the whole schema invalid.
        if (!infoModule.equals(existingModule)) {
            // The false flag (first) marks the schema as invalid. The message is built from both
            // descriptions so the differing part can be seen.
            return RoomOpenDelegate.ValidationResult(
                false,
                "module(com.library.data.database.entities.ModuleEntity).\n" +
                    " Expected:\n" + infoModule + "\n" +
                    " Found:\n" + existingModule,
            )
        }
        // day_id is the single key column; module_id is required and holds the parent module's id.
        val columnsDay = mutableMapOf(
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "requires_subscription" to TableInfo.Column(
                name = "requires_subscription",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_description" to TableInfo.Column(
                name = "day_description",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "module_id" to TableInfo.Column(
                name = "module_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // The action strings must read exactly as the ON DELETE and ON UPDATE clauses of the day
        // table report them.
        val foreignKeysDay = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysDay.add(
            TableInfo.ForeignKey(
                referenceTable = "module",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("module_id"),
                referenceColumnNames = listOf("id"),
            )
        )
        // Two expected indexes: the unique one on the key and the non-unique one on module_id.
        val indicesDay = mutableSetOf<TableInfo.Index>()
        indicesDay.add(
            TableInfo.Index(
                name = "index_day_day_id",
                unique = true,
                columns = listOf("day_id"),
                orders = listOf("ASC"),
            )
        )
        // unique false mirrors the plain CREATE INDEX on module_id.
        indicesDay.add(
            TableInfo.Index(
                name = "index_day_module_id",
                unique = false,
                columns = listOf("module_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live day table must equal.
        val infoDay = TableInfo(
            name = "day",
            columns = columnsDay,
            foreignKeys = foreignKeysDay,
            indices = indicesDay,
        )
        // Reads day as it exists on this connection.
        val existingDay = TableInfo.read(connection, "day")
        if (!infoDay.equals(existingDay)) {
            // Reports day with its entity class and both descriptions, then ends validation.
            return RoomOpenDelegate.ValidationResult(
                false,
                "day(com.library.data.database.entities.DayEntity).\n" +
                    " Expected:\n" + infoDay + "\n" +
                    " Found:\n" + existingDay,
            )
        }
        // day_id is expected nullable here, matching its CREATE statement. training_category's
        // expected default includes the SQL quotes, "'training'", as the CREATE statement writes
        // it. A default stored without them would not match.
        val columnsTraining = mutableMapOf(
            "content_identifier" to TableInfo.Column(
                name = "content_identifier",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "audiofile_identifier" to TableInfo.Column(
                name = "audiofile_identifier",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "content_title" to TableInfo.Column(
                name = "content_title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "duration" to TableInfo.Column(
                name = "duration",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = false,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_category" to TableInfo.Column(
                name = "training_category",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = "'training'",
                createdFrom = 1,
            ),
            "next_training_id" to TableInfo.Column(
                name = "next_training_id",
                type = "TEXT",
                notNull = false,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // training's only foreign key is day_id to day.day_id with cascade on delete.
        val foreignKeysTraining = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysTraining.add(
            TableInfo.ForeignKey(
                referenceTable = "day",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("day_id"),
                referenceColumnNames = listOf("day_id"),
            )
        )
        // Expected indexes of training: the unique one on content_identifier and the composite
        // one.
        val indicesTraining = mutableSetOf<TableInfo.Index>()
        indicesTraining.add(
            TableInfo.Index(
                name = "index_training_content_identifier",
                unique = true,
                columns = listOf("content_identifier"),
                orders = listOf("ASC"),
            )
        )
        // Two columns, so two order entries; their order must follow the CREATE INDEX statement.
        indicesTraining.add(
            TableInfo.Index(
                name = "index_training_day_id_next_training_id",
                unique = false,
                columns = listOf("day_id", "next_training_id"),
                orders = listOf("ASC", "ASC"),
            )
        )
        // Description that the live training table must equal.
        val infoTraining = TableInfo(
            name = "training",
            columns = columnsTraining,
            foreignKeys = foreignKeysTraining,
            indices = indicesTraining,
        )
        // Reads training from the connection.
        val existingTraining = TableInfo.read(connection, "training")
        if (!infoTraining.equals(existingTraining)) {
            // Failure for training; the checks for lesson and the later tables are skipped.
            return RoomOpenDelegate.ValidationResult(
                false,
                "training(com.library.data.database.entities.TrainingEntity).\n" +
                    " Expected:\n" + infoTraining + "\n" +
                    " Found:\n" + existingTraining,
            )
        }
        // Same shape as training's first five columns, except day_id is expected NOT NULL. A live
        // table that allows NULL there fails validation.
        val columnsLesson = mutableMapOf(
            "content_identifier" to TableInfo.Column(
                name = "content_identifier",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "audiofile_identifier" to TableInfo.Column(
                name = "audiofile_identifier",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "content_title" to TableInfo.Column(
                name = "content_title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "duration" to TableInfo.Column(
                name = "duration",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // lesson's single foreign key, to day with cascade on delete.
        val foreignKeysLesson = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysLesson.add(
            TableInfo.ForeignKey(
                referenceTable = "day",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("day_id"),
                referenceColumnNames = listOf("day_id"),
            )
        )
        // The key column gets a unique index and day_id a plain one.
        val indicesLesson = mutableSetOf<TableInfo.Index>()
        indicesLesson.add(
            TableInfo.Index(
                name = "index_lesson_content_identifier",
                unique = true,
                columns = listOf("content_identifier"),
                orders = listOf("ASC"),
            )
        )
        indicesLesson.add(
            TableInfo.Index(
                name = "index_lesson_day_id",
                unique = false,
                columns = listOf("day_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live lesson table must equal.
        val infoLesson = TableInfo(
            name = "lesson",
            columns = columnsLesson,
            foreignKeys = foreignKeysLesson,
            indices = indicesLesson,
        )
        // Reads lesson from the connection.
        val existingLesson = TableInfo.read(connection, "lesson")
        if (!infoLesson.equals(existingLesson)) {
            // Failure for lesson with both descriptions in the message.
            return RoomOpenDelegate.ValidationResult(
                false,
                "lesson(com.library.data.database.entities.LessonEntity).\n" +
                    " Expected:\n" + infoLesson + "\n" +
                    " Found:\n" + existingLesson,
            )
        }
        // The key is TEXT here, unlike module and day, so a live INTEGER id column would not
        // match.
        val columnsDailyChallenge = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "description" to TableInfo.Column(
                name = "description",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // daily_challenge's rows follow their day on delete.
        val foreignKeysDailyChallenge = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysDailyChallenge.add(
            TableInfo.ForeignKey(
                referenceTable = "day",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("day_id"),
                referenceColumnNames = listOf("day_id"),
            )
        )
        // Expected indexes: the unique one on id and the plain one on day_id.
        val indicesDailyChallenge = mutableSetOf<TableInfo.Index>()
        indicesDailyChallenge.add(
            TableInfo.Index(
                name = "index_daily_challenge_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Non-unique, so many challenges may share a day.
        indicesDailyChallenge.add(
            TableInfo.Index(
                name = "index_daily_challenge_day_id",
                unique = false,
                columns = listOf("day_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live daily_challenge table must equal.
        val infoDailyChallenge = TableInfo(
            name = "daily_challenge",
            columns = columnsDailyChallenge,
            foreignKeys = foreignKeysDailyChallenge,
            indices = indicesDailyChallenge,
        )
        // Reads daily_challenge from the connection.
        val existingDailyChallenge = TableInfo.read(connection, "daily_challenge")
        if (!infoDailyChallenge.equals(existingDailyChallenge)) {
            // Failure for daily_challenge; attachment and later tables go unchecked.
            return RoomOpenDelegate.ValidationResult(
                false,
                "daily_challenge(com.library.data.database.entities.DailyChallengeEntity).\n" +
                    " Expected:\n" + infoDailyChallenge + "\n" +
                    " Found:\n" + existingDailyChallenge,
            )
        }
        // Integer key plus three required columns, one of them the day reference.
        val columnsAttachment = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "file_name" to TableInfo.Column(
                name = "file_name",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // attachment's cascade link to day.
        val foreignKeysAttachment = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysAttachment.add(
            TableInfo.ForeignKey(
                referenceTable = "day",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("day_id"),
                referenceColumnNames = listOf("day_id"),
            )
        )
        // Expected indexes: unique on id and plain on day_id.
        val indicesAttachment = mutableSetOf<TableInfo.Index>()
        indicesAttachment.add(
            TableInfo.Index(
                name = "index_attachment_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        indicesAttachment.add(
            TableInfo.Index(
                name = "index_attachment_day_id",
                unique = false,
                columns = listOf("day_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live attachment table must equal.
        val infoAttachment = TableInfo(
            name = "attachment",
            columns = columnsAttachment,
            foreignKeys = foreignKeysAttachment,
            indices = indicesAttachment,
        )
        // Reads attachment from the connection.
        val existingAttachment = TableInfo.read(connection, "attachment")
        if (!infoAttachment.equals(existingAttachment)) {
            // Failure for attachment.
            return RoomOpenDelegate.ValidationResult(
                false,
                "attachment(com.library.data.database.entities.AttachmentEntity).\n" +
                    " Expected:\n" + infoAttachment + "\n" +
                    " Found:\n" + existingAttachment,
            )
        }
        // id is expected as the INTEGER key; the three reference columns are expected nullable, as
        // in the CREATE statement.
        val columnsEvent = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "date_completed" to TableInfo.Column(
                name = "date_completed",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "lesson_id" to TableInfo.Column(
                name = "lesson_id",
                type = "TEXT",
                notNull = false,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_id" to TableInfo.Column(
                name = "training_id",
                type = "TEXT",
                notNull = false,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "self_guided_id" to TableInfo.Column(
                name = "self_guided_id",
                type = "TEXT",
                notNull = false,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // Empty because event declares no foreign keys.
        val foreignKeysEvent = mutableSetOf<TableInfo.ForeignKey>()
        val indicesEvent = mutableSetOf<TableInfo.Index>()
        indicesEvent.add(
            TableInfo.Index(
                name = "index_event_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Three columns with three ASC entries, in the same order as the composite CREATE INDEX.
        indicesEvent.add(
            TableInfo.Index(
                name = "index_event_lesson_id_training_id_self_guided_id",
                unique = false,
                columns = listOf("lesson_id", "training_id", "self_guided_id"),
                orders = listOf("ASC", "ASC", "ASC"),
            )
        )
        // Description that the live event table must equal.
        val infoEvent = TableInfo(
            name = "event",
            columns = columnsEvent,
            foreignKeys = foreignKeysEvent,
            indices = indicesEvent,
        )
        // Reads event from the connection.
        val existingEvent = TableInfo.read(connection, "event")
        if (!infoEvent.equals(existingEvent)) {
            // Failure for event; news and later tables go unchecked.
            return RoomOpenDelegate.ValidationResult(
                false,
                "event(com.library.data.database.entities.EventEntity).\n" +
                    " Expected:\n" + infoEvent + "\n" +
                    " Found:\n" + existingEvent,
            )
        }
        // Four required columns with a text key.
        val columnsNews = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "last_display_date" to TableInfo.Column(
                name = "last_display_date",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "body" to TableInfo.Column(
                name = "body",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // news references no table.
        val foreignKeysNews = mutableSetOf<TableInfo.ForeignKey>()
        val indicesNews = mutableSetOf<TableInfo.Index>()
        // Only the unique index on id is expected.
        indicesNews.add(
            TableInfo.Index(
                name = "index_news_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live news table must equal.
        val infoNews = TableInfo(
            name = "news",
            columns = columnsNews,
            foreignKeys = foreignKeysNews,
            indices = indicesNews,
        )
        // Reads news from the connection.
        val existingNews = TableInfo.read(connection, "news")
        if (!infoNews.equals(existingNews)) {
            // Failure for news.
            return RoomOpenDelegate.ValidationResult(
                false,
                "news(com.library.data.database.entities.NewsEntity).\n" +
                    " Expected:\n" + infoNews + "\n" +
                    " Found:\n" + existingNews,
            )
        }
        // Two required integer columns, the key and day_id.
        val columnsFavorite = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "day_id" to TableInfo.Column(
                name = "day_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // Empty because favorite.day_id has no foreign key; adding one to the CREATE statement
        // would also require an entry here.
        val foreignKeysFavorite = mutableSetOf<TableInfo.ForeignKey>()
        val indicesFavorite = mutableSetOf<TableInfo.Index>()
        // Expected indexes: unique on id and plain on day_id.
        indicesFavorite.add(
            TableInfo.Index(
                name = "index_favorite_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        indicesFavorite.add(
            TableInfo.Index(
                name = "index_favorite_day_id",
                unique = false,
                columns = listOf("day_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live favorite table must equal.
        val infoFavorite = TableInfo(
            name = "favorite",
            columns = columnsFavorite,
            foreignKeys = foreignKeysFavorite,
            indices = indicesFavorite,
        )
        // Reads favorite from the connection.
        val existingFavorite = TableInfo.read(connection, "favorite")
        if (!infoFavorite.equals(existingFavorite)) {
            // Failure for favorite.
            return RoomOpenDelegate.ValidationResult(
                false,
                "favorite(com.library.data.database.entities.FavoriteEntity).\n" +
                    " Expected:\n" + infoFavorite + "\n" +
                    " Found:\n" + existingFavorite,
            )
        }
        // Text key plus score, category and date, all required.
        val columnsMentalFitnessQuestionnaireAnswer = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "score" to TableInfo.Column(
                name = "score",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "category" to TableInfo.Column(
                name = "category",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "date" to TableInfo.Column(
                name = "date",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // No foreign keys expected for this table.
        val foreignKeysMentalFitnessQuestionnaireAnswer = mutableSetOf<TableInfo.ForeignKey>()
        val indicesMentalFitnessQuestionnaireAnswer = mutableSetOf<TableInfo.Index>()
        // Only the unique index on the key.
        indicesMentalFitnessQuestionnaireAnswer.add(
            TableInfo.Index(
                name = "index_mental_fitness_questionnaire_answer_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live table must equal.
        val infoMentalFitnessQuestionnaireAnswer = TableInfo(
            name = "mental_fitness_questionnaire_answer",
            columns = columnsMentalFitnessQuestionnaireAnswer,
            foreignKeys = foreignKeysMentalFitnessQuestionnaireAnswer,
            indices = indicesMentalFitnessQuestionnaireAnswer,
        )
        // Reads mental_fitness_questionnaire_answer from the connection.
        val existingMentalFitnessQuestionnaireAnswer = TableInfo.read(connection, "mental_fitness_questionnaire_answer")
        if (!infoMentalFitnessQuestionnaireAnswer.equals(existingMentalFitnessQuestionnaireAnswer)) {
            // The message names the entity class as written, which differs from the table name.
            return RoomOpenDelegate.ValidationResult(
                false,
                "mental_fitness_questionnaire_answer(com.library.data.database.entities.MentalFitnessScoreEntity).\n" +
                    " Expected:\n" + infoMentalFitnessQuestionnaireAnswer + "\n" +
                    " Found:\n" + existingMentalFitnessQuestionnaireAnswer,
            )
        }
        // Integer key and the required challenge reference.
        val columnsDailyChallengeEvent = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "daily_challenge_id" to TableInfo.Column(
                name = "daily_challenge_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // No foreign key is expected, matching the CREATE statement.
        val foreignKeysDailyChallengeEvent = mutableSetOf<TableInfo.ForeignKey>()
        val indicesDailyChallengeEvent = mutableSetOf<TableInfo.Index>()
        // Expected indexes: unique on id and unique on daily_challenge_id.
        indicesDailyChallengeEvent.add(
            TableInfo.Index(
                name = "index_daily_challenge_event_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // unique true must match the CREATE UNIQUE INDEX; a plain index on the live table would
        // fail here.
        indicesDailyChallengeEvent.add(
            TableInfo.Index(
                name = "index_daily_challenge_event_daily_challenge_id",
                unique = true,
                columns = listOf("daily_challenge_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live daily_challenge_event table must equal.
        val infoDailyChallengeEvent = TableInfo(
            name = "daily_challenge_event",
            columns = columnsDailyChallengeEvent,
            foreignKeys = foreignKeysDailyChallengeEvent,
            indices = indicesDailyChallengeEvent,
        )
        // Reads daily_challenge_event from the connection.
        val existingDailyChallengeEvent = TableInfo.read(connection, "daily_challenge_event")
        if (!infoDailyChallengeEvent.equals(existingDailyChallengeEvent)) {
            // Failure for daily_challenge_event.
            return RoomOpenDelegate.ValidationResult(
                false,
                "daily_challenge_event(com.library.data.database.entities.DailyChallengeEventEntity).\n" +
                    " Expected:\n" + infoDailyChallengeEvent + "\n" +
                    " Found:\n" + existingDailyChallengeEvent,
            )
        }
        // workout_id is the key; the remaining four columns are required.
        val columnsWorkout = mutableMapOf(
            "workout_id" to TableInfo.Column(
                name = "workout_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "scheduled_date" to TableInfo.Column(
                name = "scheduled_date",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "calendar_enabled" to TableInfo.Column(
                name = "calendar_enabled",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "notifications_enabled" to TableInfo.Column(
                name = "notifications_enabled",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // workout is a parent table and references nothing itself.
        val foreignKeysWorkout = mutableSetOf<TableInfo.ForeignKey>()
        val indicesWorkout = mutableSetOf<TableInfo.Index>()
        // Only the unique index on workout_id.
        indicesWorkout.add(
            TableInfo.Index(
                name = "index_workout_workout_id",
                unique = true,
                columns = listOf("workout_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live workout table must equal.
        val infoWorkout = TableInfo(
            name = "workout",
            columns = columnsWorkout,
            foreignKeys = foreignKeysWorkout,
            indices = indicesWorkout,
        )
        // Reads workout from the connection.
        val existingWorkout = TableInfo.read(connection, "workout")
        if (!infoWorkout.equals(existingWorkout)) {
            // Failure for workout; the link and event tables go unchecked.
            return RoomOpenDelegate.ValidationResult(
                false,
                "workout(com.library.data.database.entities.WorkoutEntity).\n" +
                    " Expected:\n" + infoWorkout + "\n" +
                    " Found:\n" + existingWorkout,
            )
        }
        // primaryKeyPosition gives each column's place in the composite key: workout_id first and
        // training_id second, following PRIMARY KEY(workout_id, training_id). Swapping them would
        // not match the live table. training_position is 0 because it sits outside the key.
        val columnsWorkoutWithTraining = mutableMapOf(
            "workout_id" to TableInfo.Column(
                name = "workout_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_position" to TableInfo.Column(
                name = "training_position",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_id" to TableInfo.Column(
                name = "training_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 2,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // Single cascade link from workout_id to workout.
        val foreignKeysWorkoutWithTraining = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysWorkoutWithTraining.add(
            TableInfo.ForeignKey(
                referenceTable = "workout",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("workout_id"),
                referenceColumnNames = listOf("workout_id"),
            )
        )
        // Empty because no CREATE INDEX is issued for this table.
        val indicesWorkoutWithTraining = mutableSetOf<TableInfo.Index>()
        // Description that the live workout_with_training table must equal.
        val infoWorkoutWithTraining = TableInfo(
            name = "workout_with_training",
            columns = columnsWorkoutWithTraining,
            foreignKeys = foreignKeysWorkoutWithTraining,
            indices = indicesWorkoutWithTraining,
        )
        // Reads workout_with_training from the connection.
        val existingWorkoutWithTraining = TableInfo.read(connection, "workout_with_training")
        if (!infoWorkoutWithTraining.equals(existingWorkoutWithTraining)) {
            // Failure for workout_with_training.
            return RoomOpenDelegate.ValidationResult(
                false,
                "workout_with_training(com.library.data.database.entities.WorkoutTrainingEntity).\n" +
                    " Expected:\n" + infoWorkoutWithTraining + "\n" +
                    " Found:\n" + existingWorkoutWithTraining,
            )
        }
        // Four required columns; id is the key, and workout_id points at the parent workout.
        val columnsWorkoutEvent = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "date_completed" to TableInfo.Column(
                name = "date_completed",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_id" to TableInfo.Column(
                name = "training_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "workout_id" to TableInfo.Column(
                name = "workout_id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // workout_event's cascade link to workout.
        val foreignKeysWorkoutEvent = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysWorkoutEvent.add(
            TableInfo.ForeignKey(
                referenceTable = "workout",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("workout_id"),
                referenceColumnNames = listOf("workout_id"),
            )
        )
        // Expected indexes: unique on id and the composite one.
        val indicesWorkoutEvent = mutableSetOf<TableInfo.Index>()
        indicesWorkoutEvent.add(
            TableInfo.Index(
                name = "index_workout_event_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Two ASC entries for training_id then workout_id, in the CREATE INDEX order.
        indicesWorkoutEvent.add(
            TableInfo.Index(
                name = "index_workout_event_training_id_workout_id",
                unique = false,
                columns = listOf("training_id", "workout_id"),
                orders = listOf("ASC", "ASC"),
            )
        )
        // Description that the live workout_event table must equal.
        val infoWorkoutEvent = TableInfo(
            name = "workout_event",
            columns = columnsWorkoutEvent,
            foreignKeys = foreignKeysWorkoutEvent,
            indices = indicesWorkoutEvent,
        )
        // Reads workout_event from the connection.
        val existingWorkoutEvent = TableInfo.read(connection, "workout_event")
        if (!infoWorkoutEvent.equals(existingWorkoutEvent)) {
            // Failure for workout_event.
            return RoomOpenDelegate.ValidationResult(
                false,
                "workout_event(com.library.data.database.entities.WorkoutEventEntity).\n" +
                    " Expected:\n" + infoWorkoutEvent + "\n" +
                    " Found:\n" + existingWorkoutEvent,
            )
        }
        // Text key and a required name.
        val columnsCategory = mutableMapOf(
            "category_id" to TableInfo.Column(
                name = "category_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "name" to TableInfo.Column(
                name = "name",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // category references nothing; training_with_category references it.
        val foreignKeysCategory = mutableSetOf<TableInfo.ForeignKey>()
        val indicesCategory = mutableSetOf<TableInfo.Index>()
        // Only the unique index on category_id.
        indicesCategory.add(
            TableInfo.Index(
                name = "index_category_category_id",
                unique = true,
                columns = listOf("category_id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live category table must equal.
        val infoCategory = TableInfo(
            name = "category",
            columns = columnsCategory,
            foreignKeys = foreignKeysCategory,
            indices = indicesCategory,
        )
        // Reads category from the connection.
        val existingCategory = TableInfo.read(connection, "category")
        if (!infoCategory.equals(existingCategory)) {
            // Failure for category.
            return RoomOpenDelegate.ValidationResult(
                false,
                "category(com.library.data.database.entities.CategoryEntity).\n" +
                    " Expected:\n" + infoCategory + "\n" +
                    " Found:\n" + existingCategory,
            )
        }
        // category_id is key position 1 and training_id position 2, following the PRIMARY KEY
        // clause.
        val columnsTrainingWithCategory = mutableMapOf(
            "category_id" to TableInfo.Column(
                name = "category_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "training_id" to TableInfo.Column(
                name = "training_id",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 2,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // Only category_id is linked; training_id has no foreign key expected.
        val foreignKeysTrainingWithCategory = mutableSetOf<TableInfo.ForeignKey>()
        foreignKeysTrainingWithCategory.add(
            TableInfo.ForeignKey(
                referenceTable = "category",
                onDelete = "CASCADE",
                onUpdate = "NO ACTION",
                columnNames = listOf("category_id"),
                referenceColumnNames = listOf("category_id"),
            )
        )
        // No indexes are created for this table, so none are expected.
        val indicesTrainingWithCategory = mutableSetOf<TableInfo.Index>()
        // Description that the live training_with_category table must equal.
        val infoTrainingWithCategory = TableInfo(
            name = "training_with_category",
            columns = columnsTrainingWithCategory,
            foreignKeys = foreignKeysTrainingWithCategory,
            indices = indicesTrainingWithCategory,
        )
        // Reads training_with_category from the connection.
        val existingTrainingWithCategory = TableInfo.read(connection, "training_with_category")
        if (!infoTrainingWithCategory.equals(existingTrainingWithCategory)) {
            // Failure for training_with_category; podcast goes unchecked.
            return RoomOpenDelegate.ValidationResult(
                false,
                "training_with_category(com.library.data.database.entities.TrainingCategoryEntity).\n" +
                    " Expected:\n" + infoTrainingWithCategory + "\n" +
                    " Found:\n" + existingTrainingWithCategory,
            )
        }
        // Integer key plus four required text columns.
        val columnsPodcast = mutableMapOf(
            "id" to TableInfo.Column(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1,
            ),
            "guest_name" to TableInfo.Column(
                name = "guest_name",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "title" to TableInfo.Column(
                name = "title",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "link" to TableInfo.Column(
                name = "link",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
            "image" to TableInfo.Column(
                name = "image",
                type = "TEXT",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1,
            ),
        )
        // podcast references no table.
        val foreignKeysPodcast = mutableSetOf<TableInfo.ForeignKey>()
        val indicesPodcast = mutableSetOf<TableInfo.Index>()
        // Only the unique index on id.
        indicesPodcast.add(
            TableInfo.Index(
                name = "index_podcast_id",
                unique = true,
                columns = listOf("id"),
                orders = listOf("ASC"),
            )
        )
        // Description that the live podcast table must equal.
        val infoPodcast = TableInfo(
            name = "podcast",
            columns = columnsPodcast,
            foreignKeys = foreignKeysPodcast,
            indices = indicesPodcast,
        )
        // Reads podcast, the last table checked.
        val existingPodcast = TableInfo.read(connection, "podcast")
        if (!infoPodcast.equals(existingPodcast)) {
            // Failure for podcast.
            return RoomOpenDelegate.ValidationResult(
                false,
                "podcast(com.library.data.database.entities.PodcastEntity).\n" +
                    " Expected:\n" + infoPodcast + "\n" +
                    " Found:\n" + existingPodcast,
            )
        }
        // Reached only after all seventeen tables matched, so the result is valid with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
