/*
 * Supplies Room's open helper with schema version 13: it creates the tables, drops them and checks
 * an existing file against the expected layout. TABLES drives all three, so adding a column or
 * table there changes creation, dropping and validation together. The open-time hooks hand the
 * opened SupportSQLiteDatabase to RoomDb_Impl and then pass it to that database's registered
 * callbacks.
 */
package roomsetup

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * Creates, drops and checks the tables of RoomDb at version 13. Each CREATE below is the table as
 * the migrations of RoomDb leave it, so a fresh file and a migrated one pass the same check.
 */
class RoomDbOpenDelegate(private val db: RoomDb_Impl) : RoomOpenHelper.Delegate(13) {

    /**
     * Tables are created in TABLES order. IF NOT EXISTS leaves existing tables untouched. The
     * master row is written with INSERT OR REPLACE, so running this again overwrites the stored
     * hash instead of failing.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { db.execSQL(it.create) }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4af2c08e9fa7b1faa451fc14505628c')")
    }

    /**
     * Only the tables in TABLES are dropped; room_master_table stays. Destructive-migration
     * callbacks run afterwards, and when RoomDb_Impl returns no callback list the safe call skips
     * them.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.name}`") }
        RoomDb_Impl.callbacksOnDrop(this.db)?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        RoomDb_Impl.callbacksOnCreate(this.db)?.forEach { it.onCreate(db) }
    }

    /**
     * The database is set and the invalidation tracker started before any user callback runs, so
     * those callbacks see a wired-up database.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        RoomDb_Impl.setDatabase(this.db, db)
        RoomDb_Impl.initInvalidationTracker(this.db, db)
        RoomDb_Impl.callbacksOnOpen(this.db)?.forEach { it.onOpen(db) }
    }

    /**
     * Room's FTS sync triggers are removed before any migration step touches the tables.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        androidx.room.util.dropFtsSyncTriggers(db)
    }

    /**
     * Compares each table found in the file with the one expected; the first difference fails.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The check stops at the first mismatch, so the order of TABLES decides which table gets
        // reported.
        for (table in TABLES) {
            val expected = table.info()
            // This reads the file's actual columns. A missing table reads as having no columns,
            // which never equals the expected info.
            val existing = TableInfo.read(db, table.name)
            // The expected info carries no foreign keys and no indices. A table in the file must
            // therefore match on columns (name, type, not null, key position) and have none of
            // either.
            if (expected != existing) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "${table.name}(${table.name}).\n Expected:\n$expected\n Found:\n$existing"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * A table by its columns: name, SQL type, not null, and position in the primary key (0 when
     * not part of it).
     */
    private class Table(val name: String, vararg val columns: Column) {
        /**
         * Example for DatabaseDownloadItem: CREATE TABLE IF NOT EXISTS `DatabaseDownloadItem`
         * (`downloadId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `progress` INTEGER NOT NULL,
         * PRIMARY KEY(`id`)). Key columns are ordered by pk, and each table listed here has
         * exactly one.
         */
        val create: String
            get() = "CREATE TABLE IF NOT EXISTS `$name` (" +
                columns.joinToString(", ") { "`${it.name}` ${it.type}" + if (it.notNull) " NOT NULL" else "" } +
                ", PRIMARY KEY(" + columns.filter { it.pk > 0 }.sortedBy { it.pk }.joinToString(", ") { "`${it.name}`" } + "))"

        /**
         * Each column maps by name with no default value. The sets for foreign keys and indices
         * are empty, matching what create builds.
         */
        fun info(): TableInfo {
            val map = HashMap<String, TableInfo.Column>(columns.size)
            columns.forEach {
                map[it.name] = TableInfo.Column(it.name, it.type, it.notNull, it.pk, null, TableInfo.CREATED_FROM_ENTITY)
            }
            return TableInfo(name, map, HashSet(0), HashSet(0))
        }
    }

    /**
     * pk 0 keeps the column out of the primary key; 1 and up give its position within the key.
     */
    private class Column(val name: String, val type: String, val notNull: Boolean, val pk: Int = 0)

    companion object {
        /**
         * This single list is the source of truth for creation, dropping and validation; keep it
         * in step with the migrations.
         */
        private val TABLES = listOf(
            Table(
                "BookmarkList",
                Column("name", "TEXT", false), Column("pageNo", "INTEGER", false),
                Column("timestamp", "TEXT", true, 1), Column("contentIndex", "INTEGER", true),
                Column("contentType", "TEXT", true), Column("qariId", "TEXT", false),
                Column("sortingIndex", "INTEGER", true), Column("moduleName", "TEXT", true)
            ),
            Table(
                "AudioList",
                Column("audio_path", "TEXT", false), Column("id", "INTEGER", false, 1),
                Column("pageno", "INTEGER", false), Column("timestamp", "INTEGER", false)
            ),
            Table(
                "DatabaseDownloadItem",
                Column("downloadId", "INTEGER", true), Column("id", "INTEGER", true, 1),
                Column("progress", "INTEGER", true)
            ),
            Table(
                "SurahDownloadItem",
                Column("downloadId", "INTEGER", true, 1), Column("velroZo", "INTEGER", true),
                Column("status", "INTEGER", true), Column("progress", "INTEGER", true),
                Column("onlinePath", "TEXT", false), Column("storagePath", "TEXT", false),
                Column("qariId", "INTEGER", true)
            ),
            Table(
                "AyatDownloadedItem",
                Column("id", "INTEGER", true, 1), Column("ayatId", "TEXT", true),
                Column("qariId", "TEXT", true), Column("pageNumber", "INTEGER", true),
                Column("onlinePath", "TEXT", true), Column("storagePath", "TEXT", true)
            ),
            Table(
                "SurahHistoryItem",
                Column("id", "INTEGER", true, 1), Column("velroZo", "INTEGER", true),
                Column("timeStamp", "INTEGER", true)
            ),
            Table(
                "JuzHistoryItem",
                Column("id", "INTEGER", true, 1), Column("juzIndex", "INTEGER", true),
                Column("timeStamp", "INTEGER", true)
            ),
            Table(
                "AzanModel",
                Column("azanId", "INTEGER", true, 1), Column("name", "TEXT", true),
                Column("path", "TEXT", false), Column("link", "TEXT", true),
                Column("localName", "TEXT", true), Column("azanDownloadStatus", "TEXT", true),
                Column("progress", "INTEGER", true)
            ),
            Table(
                "CitiesList",
                Column("id", "INTEGER", true, 1), Column("city", "TEXT", true),
                Column("latitude", "REAL", true), Column("longitude", "REAL", true),
                Column("country", "TEXT", true)
            ),
            Table(
                "QariList",
                Column("id", "INTEGER", true, 1), Column("name", "TEXT", true),
                Column("base_address", "TEXT", true), Column("subText", "TEXT", true),
                Column("purchase", "INTEGER", true), Column("timeStamp", "INTEGER", true)
            )
        )
    }
}
