package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.RoomDb_Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * BookmarkDao over the BookmarkList table, whose key is the bookmark's time stamp.
 */
class BookmarkDaoImpl(private val db: RoomDb_Impl) : BookmarkDao {

    private fun row(c: Cursor) = BookmarkItems(
        c.text("moduleName")!!, c.int("sortingIndex"), c.text("name"), c.intOrNull("pageNo"),
        c.text("timestamp")!!, c.int("contentIndex"), c.text("contentType")!!, c.text("qariId")
    )

    private fun args(b: BookmarkItems): Array<out Any?> =
        arrayOf(b.name, b.pageNo, b.timeStamp, b.contentIndex, b.contentType, b.qariId, b.sortingIndex, b.moduleName)

    override suspend fun addBookmark(ati: BookmarkItems) {
        db.onExecutor(true) { db.write(INSERT, listOf(args(ati))) }
    }

    override suspend fun addBookmarkList(ati: List<BookmarkItems>) {
        db.onExecutor(true) { db.write(INSERT, ati.map { args(it) }) }
    }

    override suspend fun deleteBookmark(id: Int, qariId: String) {
        db.onExecutor(true) { db.write("DELETE FROM BookmarkList WHERE pageNo=? and qariId=?", id, qariId) }
    }

    override fun getName(number: String?): String? =
        db.queryList("SELECT name from BookmarkList WHERE name=?", arrayOf(number)) { it.text("name") }.firstOrNull()

    override fun getBookmarkRowCount(): Int = db.queryInt("SELECT COUNT(timestamp) FROM BookmarkList") ?: 0

    override fun isAnyUnSortedRowFound(): Int =
        db.queryInt("SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE sortingIndex=-1)") ?: 0

    override fun getBookmarks(qariId: String): LiveData<List<BookmarkItems?>?> =
        db.live("BookmarkList") { db.queryList(BY_MODULE, arrayOf(qariId), ::row) }

    override fun getBookmarksFlow(qariId: String): Flow<List<BookmarkItems?>?> =
        db.flow("BookmarkList", BY_MODULE, arrayOf(qariId), ::row)

    override fun getBookmarksUnSorted(): List<BookmarkItems?> =
        db.runInTransaction<List<BookmarkItems?>> {
            db.queryList("select * from BookmarkList WHERE sortingIndex=-1 order by `timestamp` DESC", arrayOf(), ::row)
        }

    override fun getMaxOfSortedIndex(): Int = db.queryInt("SELECT MAX(sortingIndex) from BookmarkList") ?: 0

    /**
     * Runs the caller's statement (an UPDATE built for the new order) and returns its first value,
     * or 0 when it yields no row.
     */
    override suspend fun updateSortingIndexByRaw(rMonkey: SupportSQLiteQuery): Int = db.onExecutor(true) {
        val cursor = roomQuery(db, rMonkey, false, null)
        try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }

    override suspend fun updateSortingIndex(id: Int, max: String) {
        db.onExecutor(true) { db.write("UPDATE BookmarkList SET sortingIndex=? WHERE timestamp=?", id, max) }
    }

    override fun isFavorite(num: Int, qariId: String?): Int =
        db.queryInt("SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=? and qariId=?)", num, qariId) ?: 0

    override fun getSurahBookmarksList(): Flow<List<BookmarkItems?>?> =
        db.flow("BookmarkList", "SELECT * FROM BookmarkList WHERE  contentType=='surah'", arrayOf(), ::row)

    override suspend fun isFavoriteSuspend(num: Int, qariId: String?): Int = db.onExecutor(false) { isFavorite(num, qariId) }

    override fun isFavoriteFlow(num: Int): Flow<BookmarkItems?> =
        db.flow("BookmarkList", "SELECT * FROM BookmarkList WHERE pageNo=? limit 1", arrayOf(num), ::row).map { it.firstOrNull() }

    override fun isFavoriteFlowByQariId(qariId: String?): Flow<BookmarkItems?> =
        db.flow("BookmarkList", "SELECT * FROM BookmarkList WHERE qariId=? limit 1", arrayOf(qariId), ::row).map { it.firstOrNull() }

    override fun getJuzzBookmarksFlow(): Flow<List<BookmarkItems?>?> =
        db.flow("BookmarkList", "SELECT * FROM BookmarkList WHERE  contentType=='juz'", arrayOf(), ::row)

    override suspend fun isJuzFavorite(num: Int): Int = db.onExecutor(false) {
        db.queryInt("SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE contentIndex=? and contentType=='juz')", num) ?: 0
    }

    override suspend fun deleteSurahBookmark(recentlyReadId: Int) {
        db.onExecutor(true) { db.write("DELETE FROM BookmarkList WHERE contentIndex=? and contentType=='surah'", recentlyReadId) }
    }

    override suspend fun deleteJuzzBookmark(recentlyReadJuzId: Int) {
        db.onExecutor(true) { db.write("DELETE FROM BookmarkList WHERE contentIndex=? and contentType=='juz'", recentlyReadJuzId) }
    }

    override fun deleteBookmarkByTimestamp(currentTimeStamp: String) {
        db.write("DELETE FROM BookmarkList WHERE timestamp=?", currentTimeStamp)
    }

    override suspend fun getBookmarksFlowCount(qariId: String): Int = db.onExecutor(false) {
        db.queryInt("SELECT COUNT(timestamp) from BookmarkList where moduleName=?", qariId) ?: 0
    }

    private companion object {
        const val INSERT = "INSERT OR REPLACE INTO `BookmarkList` (`name`,`pageNo`,`timestamp`,`contentIndex`," +
            "`contentType`,`qariId`,`sortingIndex`,`moduleName`) VALUES (?,?,?,?,?,?,?,?)"
        const val BY_MODULE = "select * from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC"
    }
}
