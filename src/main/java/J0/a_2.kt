package J0

import O0.c_2
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's Migration under its shrunk name: the subclass writes its steps in [a], which Room's
 * migrate hands the database to.
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    abstract fun a(database: c_2)

    override fun migrate(db: SupportSQLiteDatabase) = a(db)
}
