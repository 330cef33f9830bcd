/*
 * Writes new sorting indexes for many bookmarks with one raw UPDATE that matches rows by
 * timestamp, and returns what the DAO's raw update returns.
 */
package app.prayer.settings

import androidx.sqlite.db.SimpleSQLiteQuery
import free.alquran.holyquran.room.BookmarkDao
import kotlinx.coroutines.CoroutineScope
import models.BookmarkEntry

class ReorderBookmarksCall(
    val repository: BookmarkRepository,
    val bookmarks: ArrayList<BookmarkEntry>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // For timestamps 10 and 20 with indexes 0 and 1 the text becomes: UPDATE BookmarkList SET
        // sortingIndex = CASE WHEN timestamp = '10' THEN '0' WHEN timestamp = '20' THEN '1'  END
        // WHERE timestamp IN ( 10, 20 ).
        val sb: StringBuilder = StringBuilder("UPDATE BookmarkList SET sortingIndex = CASE ")
        bookmarks.forEachIndexed { _, d ->
            sb.append("WHEN timestamp = \'" + d.timestamp + "\' THEN \'" + d.sortingIndex + "\' ")
        }
        // The WHERE list keeps rows outside the list unchanged; a CASE with no ELSE would set
        // their index to NULL.
        sb.append(" END  WHERE timestamp IN ( ")
        bookmarks.forEachIndexed { i1, d ->
            sb.append(d.timestamp)
            if (i1 != bookmarks.lastIndex) {
                sb.append(", ")
            }
        }
        sb.append(" )")
        val s: String = sb.toString()
        val bookmarkDao: BookmarkDao = repository.bookmarkDao
        val sqLiteQuery = SimpleSQLiteQuery(s)
        return bookmarkDao.updateSortingIndexByRaw(sqLiteQuery)
    }
}
