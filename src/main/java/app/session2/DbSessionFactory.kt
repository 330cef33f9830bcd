package app.session2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * One shared BookmarkList statement of BookmarkDaoImpl, chosen by kind. Callers bind by the
 * position of each ?.
 */
class DbSessionFactory(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        // pageNo 1, qariId 2
        25 -> "DELETE FROM BookmarkList WHERE pageNo=? and qariId=?"
        26 -> "DELETE FROM BookmarkList WHERE pageNo=? and contentType=='surah'"
        // sortingIndex 1, timestamp 2
        27 -> "UPDATE BookmarkList SET sortingIndex=? WHERE timestamp=?"
        28 -> "DELETE FROM BookmarkList WHERE pageNo=? and contentType=='juz'"
        else -> "DELETE FROM BookmarkList WHERE timestamp=?"
    }
}
