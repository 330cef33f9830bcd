/*
 * Writes new rows for three Room entities through one adapter class. createQuery picks the INSERT
 * statement by kind, and bind casts the entity to the class that kind expects and fills the
 * placeholders. The placeholder indexes in bind must follow the column order written in
 * createQuery, and both methods must use the same kind.
 */
package dbutil

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.room.DatabaseDownloadItem

/**
 * Room's insertion adapter for one entity of RoomDb, chosen by kind: 10 BookmarkItems (replacing
 * a row with the same timestamp), 12 DatabaseDownloadItem, 13 SurahDownloadItem.
 */
class InsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Only the bookmark insert replaces on conflict; the other two abort.
     */
    override fun createQuery(): String = when (kind) {
        10 -> "INSERT OR REPLACE INTO `BookmarkList` (`moduleName`,`sortingIndex`,`name`,`pageNo`,`timestamp`," +
            "`contentIndex`,`contentType`,`qariId`) VALUES (?,?,?,?,?,?,?,?)"
        // OR ABORT makes a row whose id already exists fail the insert instead of overwriting it.
        12 -> "INSERT OR ABORT INTO `DatabaseDownloadItem` (`id`,`downloadId`,`progress`) VALUES (nullif(?, 0),?,?)"
        else -> "INSERT OR ABORT INTO `SurahDownloadItem` (`downloadId`,`velroZo`,`status`,`progress`,`onlinePath`," +
            "`storagePath`,`qariId`) VALUES (?,?,?,?,?,?,?)"
    }

    /**
     * A kind that does not match the entity's class fails on the cast with a ClassCastException;
     * any kind other than 10 or 12 is taken as SurahDownloadItem.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            10 -> {
                val item = entity as BookmarkItems
                statement.bindString(1, item.moduleName)
                statement.bindLong(2, item.sortingIndex.toLong())
                // Nullable fields bind SQL NULL explicitly, while moduleName, timeStamp and
                // contentType are passed straight to bindString.
                item.name.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
                item.pageNo.let { if (it == null) statement.bindNull(4) else statement.bindLong(4, it.toLong()) }
                statement.bindString(5, item.timeStamp)
                statement.bindLong(6, item.contentIndex.toLong())
                statement.bindString(7, item.contentType)
                item.qariId.let { if (it == null) statement.bindNull(8) else statement.bindString(8, it) }
            }
            12 -> {
                // Kind 12 fills three placeholders in the order id, downloadId, progress.
                val item = entity as DatabaseDownloadItem
                // An id of 0 becomes NULL, so SQLite assigns the next row id.
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.downloadId.toLong())
                statement.bindLong(3, item.progress.toLong())
            }
            else -> {
                val item = entity as SurahDownloadItem
                statement.bindLong(1, item.downloadId.toLong())
                statement.bindLong(2, item.velroZo.toLong())
                // The status column is filled from surahStatus, whose name differs from the
                // column's.
                statement.bindLong(3, item.surahStatus.toLong())
                statement.bindLong(4, item.progress.toLong())
                item.onlinePath.let { if (it == null) statement.bindNull(5) else statement.bindString(5, it) }
                item.storagePath.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
                // qariId is bound as a number here, whereas the bookmark insert binds its qariId
                // as text.
                statement.bindLong(7, item.qariId.toLong())
            }
        }
    }
}
