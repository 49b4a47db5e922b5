package sqlexec

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL as sqliteExecSQL

/** SQLite's execSQL under the name the migrations import. */
fun SQLiteConnection.execSQL(sql: String) = sqliteExecSQL(sql)
