/*
 * Defines one schema step per version value. a(database) picks a block of SQL by version and hands
 * each statement in order to database.g, while startVersion and endVersion only go to the a_2
 * constructor. Steps 5 and 8 rebuild a table the same way: they create a _Copy table, copy the
 * rows, drop the old table and rename the copy. Later steps assume tables made by earlier ones, so
 * the versions must run in ascending order.
 */
package app.download.dao

import J0.a_2
import O0.c_2
import O0.g
import azan.AzanDownloadStatus

class DatabaseMigration(startVersion: Int, endVersion: Int, val version: Int) :
    a_2(startVersion, endVersion) {
    override fun a(database: c_2) {
        // Values 0 through 10 each have their own branch. Every other value, including negatives,
        // falls to else and alters AzanModel, which exists only after step 10 has run.
        when (version) {
            0 -> {
                database.g(
                    "CREATE TABLE CitiesList (" +
                            "id INTEGER NOT NULL PRIMARY KEY, " +
                            "city TEXT NOT NULL, " +
                            "latitude REAL NOT NULL, " +
                            "longitude REAL NOT NULL, " +
                            "country TEXT NOT NULL" +
                            ");"
                )
                // Existing BookmarkList rows get the default moduleName. Step 8 later leaves this
                // column out of the rebuilt table.
                database.g("ALTER TABLE BookmarkList ADD moduleName Text NOT NULL Default quran_ondemand_16")

            }
            1 -> {
                database.g(
                    "CREATE TABLE QariList (" +
                            "id INTEGER NOT NULL PRIMARY KEY, " +
                            "name TEXT NOT NULL, " +
                            "base_address TEXT NOT NULL, " +
                            "subText TEXT NOT NULL, " +
                            "purchase INTEGER NOT NULL" +
                            ");"
                )
            }

            2 -> {
                // A NOT NULL column added to a table that already has rows needs a non-null
                // default, so existing qari rows get timeStamp 0.
                database.g("ALTER TABLE QariList ADD COLUMN timeStamp INTEGER NOT NULL DEFAULT 0")
            }

            3 -> {
                database.g("CREATE TABLE AudioList (audio_path TEXT, id INTEGER ,pageno INTEGER,timestamp INTEGER, PRIMARY KEY(id))")

                database.g("CREATE TABLE DatabaseDownloadItem (downloadId INTEGER NOT NULL, id INTEGER NOT NULL ,progress INTEGER NOT NULL, PRIMARY KEY(id))")
            }

            4 -> {
                // Here velroZo is the key, so each velroZo value holds one row. Step 5 moves the
                // key to downloadId.
                database.g("CREATE TABLE SurahDownloadItem (downloadId INTEGER NOT NULL, velroZo INTEGER NOT NULL PRIMARY KEY, status INTEGER NOT NULL, progress INTEGER NOT NULL, onlinePath TEXT , storagePath TEXT ) ")
            }

            5 -> {
                // qariId must exist before the copy below, since its SELECT reads it. Old rows get
                // 1.
                database.g("Alter Table SurahDownloadItem Add Column qariId INTEGER NOT NULL DEFAULT 1")
                // ALTER TABLE cannot change a primary key, so the table is rebuilt with downloadId
                // as key instead of velroZo. INSERT OR IGNORE drops rows whose downloadId
                // repeats.
                database.g("CREATE TABLE SurahDownloadItem_Copy (downloadId INTEGER NOT NULL PRIMARY KEY, velroZo INTEGER NOT NULL , status INTEGER NOT NULL, progress INTEGER NOT NULL, onlinePath TEXT , storagePath TEXT,qariId INTEGER NOT NULL ) ")
                database.g(
                    """
                        INSERT or IGNORE INTO SurahDownloadItem_Copy (downloadId, velroZo, status, progress, onlinePath, storagePath, qariId)
                           SELECT downloadId, velroZo, status, progress, onlinePath, storagePath, qariId FROM SurahDownloadItem
                    """.trimIndent()
                )
                // The old table is dropped before the rename so that the copy can take its name.
                database.g("DROP TABLE SurahDownloadItem")
                database.g("ALTER TABLE SurahDownloadItem_Copy RENAME TO SurahDownloadItem")


            }

            6 -> {
                database.g("CREATE TABLE AyatDownloadedItem (id INTEGER NOT NULL PRIMARY KEY, ayatId TEXT NOT NULL, qariId TEXT NOT NULL, pageNumber INTEGER NOT NULL, onlinePath TEXT NOT NULL , storagePath TEXT NOT NULL) ")
            }

            7 -> {
                database.g("ALTER TABLE BookmarkList ADD contentIndex INTEGER NOT NULL Default -1")
                database.g("ALTER TABLE BookmarkList ADD contentType Text NOT NULL Default 'unspecified'")
                database.g("ALTER TABLE BookmarkList ADD qariId Text Default null")
            }

            8 -> {
                // Created 2 new tables and updated one table
                database.g("CREATE TABLE SurahHistoryItem (id INTEGER NOT NULL PRIMARY KEY, velroZo INTEGER NOT NULL, timeStamp INTEGER NOT NULL ) ")
                database.g("CREATE TABLE JuzHistoryItem (id INTEGER NOT NULL PRIMARY KEY, juzIndex INTEGER NOT NULL, timeStamp INTEGER NOT NULL ) ")

                // The rebuilt BookmarkList keys on timestamp and omits moduleName, so that
                // column's data is not carried over. Rows with a repeated timestamp are dropped by
                // INSERT OR IGNORE, and only the first one inserted is kept.
                database.g("CREATE TABLE BookmarkList_Copy (name TEXT , pageNo INTEGER , timestamp TEXT NOT NULL PRIMARY KEY, contentIndex INTEGER NOT NULL, contentType TEXT NOT NULL, qariId TEXT ) ")
                database.g(
                    """
                        INSERT or IGNORE INTO BookmarkList_Copy (name, pageNo, timestamp, contentIndex, contentType, qariId)
                           SELECT name, pageNo, timestamp, contentIndex, contentType, qariId FROM BookmarkList
                    """.trimIndent()
                )
                database.g("DROP TABLE BookmarkList")
                database.g("ALTER TABLE BookmarkList_Copy RENAME TO BookmarkList")

            }

            9 -> {
                database.g("ALTER TABLE BookmarkList ADD sortingIndex INTEGER NOT NULL Default -1")
            }

            10 -> {
                database.g("CREATE TABLE AzanModel (azanId INTEGER NOT NULL PRIMARY KEY, name Text NOT NULL, path Text, link Text NOT NULL ) ")
            }

            else -> {
                database.g("ALTER TABLE AzanModel ADD localName Text NOT NULL Default ''")
                // The string form of AzanDownloadStatus.AZAN_ONLINE is spliced into the SQL
                // unquoted, so it must be a token SQLite accepts as a default value.
                database.g("ALTER TABLE AzanModel ADD azanDownloadStatus Text NOT NULL Default ${AzanDownloadStatus.AZAN_ONLINE}")
                database.g("ALTER TABLE AzanModel ADD progress INTEGER NOT NULL Default 0")
            }
        }
    }
}
