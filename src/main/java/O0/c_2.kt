package O0

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database a migration is handed (DatabaseMigration), under its shrunk name.
 */
typealias c_2 = SupportSQLiteDatabase

/** Runs one SQL statement that returns nothing: SupportSQLiteDatabase.execSQL under its shrunk name. */
fun c_2.g(sql: String) = execSQL(sql)
