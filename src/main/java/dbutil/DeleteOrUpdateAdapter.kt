/*
 * Room calls createQuery once to compile the statement and bind for each entity, filling the
 * placeholders of whichever statement kind selected.
 */
package dbutil

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import free.alquran.holyquran.room.DatabaseDownloadItem

/**
 * Room's delete (kind 1) or update (kind 2) adapter for DatabaseDownloadItem, matching rows by id.
 */
class DeleteOrUpdateAdapter(database: RoomDatabase, private val kind: Int) :
    EntityDeletionOrUpdateAdapter<DatabaseDownloadItem>(database) {

    /**
     * Any kind other than 1 selects the update.
     */
    override fun createQuery(): String = when (kind) {
        1 -> "DELETE FROM `DatabaseDownloadItem` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `DatabaseDownloadItem` SET `id` = ?,`downloadId` = ?,`progress` = ? WHERE `id` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: DatabaseDownloadItem) {
        statement.bindLong(1, entity.id.toLong())
        // The update has four placeholders: the three new column values, then the id again for the
        // WHERE clause. So index 4 repeats index 1, and an entity whose id matches no row updates
        // nothing.
        if (kind != 1) {
            statement.bindLong(2, entity.downloadId.toLong())
            statement.bindLong(3, entity.progress.toLong())
            statement.bindLong(4, entity.id.toLong())
        }
    }
}
