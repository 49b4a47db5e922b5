package dbcheck

import androidx.sqlite.SQLiteStatement

/** The message for the rows of a `PRAGMA foreign_key_check`. */
object ForeignKeyCheck {
    /**
     * Reads the violation rows from [statement], which stands on its first row (table, rowid,
     * parent table, foreign key index), and names each table row that points at a missing parent.
     */
    fun buildErrorMessage(statement: SQLiteStatement): String {
        val violations = mutableListOf<String>()
        // do-while reads the row the statement already stands on before stepping; step() returns
        // false after the last row.
        do {
            // Example: "orders row 7 -> users (foreign key 0)".
            violations += "${statement.getText(0)} row ${statement.getLong(1)} -> ${statement.getText(2)}" +
                " (foreign key ${statement.getLong(3)})"
        } while (statement.step())
        return "Foreign key violation(s) detected: " + violations.joinToString("; ")
    }
}
