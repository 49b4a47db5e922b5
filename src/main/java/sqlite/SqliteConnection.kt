package sqlite

/** SQLite's driver connection under the name the migrations import. */
typealias SqliteConnection = androidx.sqlite.SQLiteConnection
