/*
 * Implements the bookmark DAO over the BookmarkList table of the Room database passed in as db.
 * Reads come in four forms: LiveData and Flow that re-query when BookmarkList changes, suspend
 * calls run through CoroutinesRoom.execute, and blocking cursor reads. Each blocking read calls
 * assertNotSuspendingTransaction first, then closes its cursor and releases its pooled
 * RoomSQLiteQuery in a finally block. Inserts go through the history adapter inside an explicit
 * transaction, and deletes and updates go either to the callables in app.download.dao or to a
 * statement borrowed from runtime. The companion object holds a standalone day-of-year calculation
 * that does not touch the database.
 */
package app.bookmark.data

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.RoomDb_Impl
import dbutil.InsertAdapter
import app.session2.DbSessionFactory
import app.download.dao.ExecuteUpdateCallable
import app.download.dao.ExecuteUpdateWithValueCallable
import app.download.dao.BookmarkQueryCallable
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The suppression covers the casts of createLiveData, createFlow and execute results to their
 * typed LiveData, Flow and Int forms.
 */
@Suppress("UNCHECKED_CAST")
class BookmarkDaoImpl(@JvmField val db: RoomDb_Impl) : BookmarkDao {

    /**
     * Insert adapter shared by addBookmark and addBookmarkList; both call it only inside a
     * transaction they open themselves.
     */
    @JvmField val history = InsertAdapter(db, 10)
    @JvmField val surahRepository = DbSessionFactory(db, 25)
    @JvmField val downloadRepository = DbSessionFactory(db, 26)
    @JvmField val lazyValue = DbSessionFactory(db, 27)
    @JvmField val flow = DbSessionFactory(db, 28)
    /**
     * Supplies the prepared statement for deleteBookmarkByTimestamp, which acquires it per call
     * and must hand it back with release.
     */
    @JvmField val runtime = DbSessionFactory(db, 29)

    /**
     * The argument is bound to moduleName, not used as a sort key. Rows always come back by
     * sortingIndex ascending, then newest timestamp first, so unsorted rows marked -1 appear
     * before rows with index 0, 1 and so on.
     */
    override fun getBookmarks(sortedBy: String): LiveData<List<BookmarkItems?>?> {
        val query = RoomSQLiteQuery.acquire(
            "select * from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC",
            1
        )
        query.bindString(1, sortedBy)
        return run {
            val callable = BookmarkQueryCallable(this, query, 1)
            // The LiveData re-runs the callable whenever Room reports BookmarkList as invalidated
            // while the LiveData is observed; false means the query is not wrapped in a
            // transaction.
            db.invalidationTracker.createLiveData(arrayOf("BookmarkList"), false, callable) as LiveData<List<BookmarkItems?>?>
        }
    }


    override fun getBookmarksFlow(sortedBy: String): Flow<List<BookmarkItems?>?> {
        val query = RoomSQLiteQuery.acquire(
            "select * from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC",
            1
        )
        query.bindString(1, sortedBy)

        // The Flow emits a new result each time BookmarkList changes, with the same module filter
        // and ordering as getBookmarks.
        return CoroutinesRoom.createFlow(db, false, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 2)) as Flow<List<BookmarkItems?>?>
    }

    /**
     * Counts rows with a non-null timestamp for the given module; the ORDER BY has no effect on
     * the single aggregate row.
     */
    override suspend fun getBookmarksFlowCount(sortedBy: String): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT COUNT(timestamp) from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC",
            1
        )
        query.bindString(1, sortedBy)

        // A fresh CancellationSignal is created per call, and the result is cast to Int, so the
        // callable must produce an Int.
        return CoroutinesRoom.execute(
            db,
            false,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 0)
        ) as Int
    }

    /**
     * Passing true makes Room run the block on its transaction executor, so the caller suspends
     * until the insert has committed or rolled back.
     */
    override suspend fun addBookmark(bookmarkItems: BookmarkItems) {
        CoroutinesRoom.execute(db, true, Callable {
            // The write is marked successful only after insert returns, so a failure rolls it
            // back.
            db.beginTransaction()
            try {
                history.insert(bookmarkItems)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * The whole list is inserted in one transaction: if any insert throws, none of the rows are
     * kept.
     */
    override suspend fun addBookmarkList(bookmarks: List<BookmarkItems>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                history.insert(bookmarks)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Runs as a suspending write with Room's transaction flag set, passing pageNo and qariId to
     * the callable.
     */
    override suspend fun deleteBookmark(pageNo: Int, qariId: String) {
        CoroutinesRoom.execute(
            db,
            true,
            ExecuteUpdateWithValueCallable(
                this,
                pageNo,
                qariId,
                1
            )
        )
    }

    /**
     * Blocking delete, so it must not be called from inside a suspending transaction, which the
     * assertion enforces.
     */
    override fun deleteBookmarkByTimestamp(timeStamp: String) {
        db.assertNotSuspendingTransaction()
        val acquire = runtime.acquire()
        acquire.bindString(1, timeStamp)

        // The outer finally returns the statement to runtime even when the update or the
        // transaction throws.
        try {
            db.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            runtime.release(acquire)
        }
    }

    /**
     * Suspending write that hands pageNo to ExecuteUpdateCallable.
     */
    override suspend fun deleteJuzzBookmark(pageNo: Int) {
        CoroutinesRoom.execute(
            db,
            true,
            ExecuteUpdateCallable(this, pageNo, 1)
        )
    }

    /**
     * Same path as deleteJuzzBookmark but with a different trailing integer passed to the
     * callable.
     */
    override suspend fun deleteSurahBookmark(pageNo: Int) {
        CoroutinesRoom.execute(
            db,
            true,
            ExecuteUpdateCallable(this, pageNo, 0)
        )
    }

    /**
     * Total count of rows with a non-null timestamp, across all modules.
     */
    override fun getBookmarkRowCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(timestamp) FROM BookmarkList", 0)

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)

        var i = 0
        try {
            // COUNT always yields one row, so the else branch only covers a cursor with no rows.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0)
            } else {
                i = 0
            }
        } finally {
            cursor.close()
            query.release()
        }

        return i
    }

    /**
     * Blocking read of every row whose sortingIndex is -1, newest timestamp first.
     */
    override fun getBookmarksUnSorted(): List<BookmarkItems?> {
        var temp: List<BookmarkItems?>? = null
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("select * from BookmarkList WHERE sortingIndex=-1 order by `timestamp` DESC", 0)

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)

        try {
            // Column positions are looked up by name once, before the loop, and the lookup throws
            // if the table lacks a column.
            val moduleNameColumn: Int = getColumnIndexOrThrow(cursor, "moduleName")
            val sortingIndexColumn: Int = getColumnIndexOrThrow(cursor, "sortingIndex")
            val nameColumn: Int = getColumnIndexOrThrow(cursor, "name")
            val pageNoColumn: Int = getColumnIndexOrThrow(cursor, "pageNo")
            val timestampColumn: Int = getColumnIndexOrThrow(cursor, "timestamp")
            val contentIndexColumn: Int = getColumnIndexOrThrow(cursor, "contentIndex")
            val contentTypeColumn: Int = getColumnIndexOrThrow(cursor, "contentType")
            val qariIdColumn: Int = getColumnIndexOrThrow(cursor, "qariId")
            // The list is presized to the row count, so no resizing happens while rows are added.
            val items = ArrayList<BookmarkItems?>(cursor.getCount())
            while (cursor.moveToNext()) {
                val moduleName = cursor.getString(moduleNameColumn)
                val i = cursor.getInt(sortingIndexColumn)
                // Only name, pageNo and qariId are checked with isNull; the other columns are read
                // directly.
                val name: String?
                if (cursor.isNull(nameColumn)) {
                    name = null
                } else {
                    name = cursor.getString(nameColumn)
                }
                val pageNo: Int?
                if (cursor.isNull(pageNoColumn)) {
                    pageNo = null
                } else {
                    pageNo = cursor.getInt(pageNoColumn)
                }
                items.add(
                    BookmarkItems(
                        moduleName,
                        i,
                        name,
                        pageNo,
                        cursor.getString(timestampColumn),
                        cursor.getInt(contentIndexColumn),
                        cursor.getString(contentTypeColumn),
                        if (cursor.isNull(qariIdColumn)) null else cursor.getString(qariIdColumn)
                    )
                )
            }
            temp = items
            return items
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * SQLite treats == the same as =, so this matches rows whose contentType is exactly juz.
     */
    override fun getJuzzBookmarksFlow(): Flow<List<BookmarkItems?>?> {
        return CoroutinesRoom.createFlow(
            db, false, arrayOf("BookmarkList"), BookmarkQueryCallable(
                this,
                RoomSQLiteQuery.acquire("SELECT * FROM BookmarkList WHERE  contentType=='juz'", 0),
                6
            )
        ) as Flow<List<BookmarkItems?>?>
    }

    /**
     * MAX always returns one row. On an empty table its value is NULL and is read through getInt,
     * not through the else branch.
     */
    override fun getMaxOfSortedIndex(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT MAX(sortingIndex) from BookmarkList", 0)

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)

        try {
            return if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The page number arrives as a string and is compared with pageNo. A null argument binds NULL,
     * and pageNo=NULL is never true in SQL, so the result is then always null.
     */
    override fun getName(number: String?): String? {
        val query = RoomSQLiteQuery.acquire("SELECT name from BookmarkList WHERE pageNo=?", 1)
        if (number == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, number)
        }

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)
        try {
            // Only the first matching row is used, and a NULL name also gives null.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getString(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getSurahBookmarksList(): Flow<List<BookmarkItems?>?> {
        return CoroutinesRoom.createFlow(
            db, false, arrayOf("BookmarkList"), BookmarkQueryCallable(
                this,
                RoomSQLiteQuery.acquire("SELECT * FROM BookmarkList WHERE  contentType=='surah'", 0),
                7
            )
        ) as Flow<List<BookmarkItems?>?>
    }

    /**
     * EXISTS yields 1 when at least one row has sortingIndex -1 and 0 otherwise.
     */
    override fun isAnyUnSortedRowFound(): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE sortingIndex=-1)",
            0
        )

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)
        try {
            return if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns 1 or 0. With a null qariId the comparison qariId=NULL is never true, so the result
     * is 0 even if a row with that page has a NULL qariId.
     */
    override fun isFavorite(pageNo: Int, qariId: String?): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=? and qariId=?)",
            2
        )
        query.bindLong(1, pageNo.toLong())
        if (qariId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, qariId)
        }

        db.assertNotSuspendingTransaction()
        val cursor = roomQuery(db, query, false, null)
        try {
            return if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Emits 1 or 0 again on every BookmarkList change, matching on pageNo alone regardless of
     * qariId or contentType.
     */
    override fun isFavoriteFlow(pageNo: Int): Flow<Int?> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=?)",
            1
        )
        query.bindLong(1, pageNo.toLong())
        return CoroutinesRoom.createFlow(db, false, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 4)) as Flow<Int?>
    }

    /**
     * A null qariId binds NULL, which matches no rows.
     */
    override fun isFavoriteFlowByQariId(qariId: String?): Flow<List<BookmarkItems?>?> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM BookmarkList WHERE  qariId=?",
            1
        )
        if (qariId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, qariId)
        }
        return CoroutinesRoom.createFlow(db, false, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 5)) as Flow<List<BookmarkItems?>?>
    }

    /**
     * Suspending form of isFavorite with the same NULL behaviour for qariId.
     */
    override suspend fun isFavoriteSuspend(pageNo: Int, qariId: String?): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=? and qariId=?)",
            2
        )
        query.bindLong(1, pageNo.toLong())
        if (qariId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, qariId)
        }

        return CoroutinesRoom.execute(
            db,
            false,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 3)
        ) as Int
    }

    /**
     * Matches on pageNo alone, so a surah bookmark with the same pageNo also yields 1.
     */
    override suspend fun isJuzFavorite(pageNo: Int): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=?)",
            1
        )
        query.bindLong(1, pageNo.toLong())

        return CoroutinesRoom.execute(
            db,
            false,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 8)
        ) as Int
    }

    /**
     * Suspending write that passes the new index and the row's timestamp to the callable.
     */
    override suspend fun updateSortingIndex(index: Int, timeStamp: String) {
        CoroutinesRoom.execute(
            db,
            true,
            ExecuteUpdateWithValueCallable(
                this,
                index,
                timeStamp,
                0
            )
        )
    }

    /**
     * Runs any caller-built query without a transaction and returns the first column of its first
     * row. The caller owns the query object; only the cursor is closed here.
     */
    override suspend fun updateSortingIndexByRaw(supportSQLiteQuery: SupportSQLiteQuery): Int {
        return CoroutinesRoom.execute(
            db,
            false,
            CancellationSignal(),
            Callable {
                val cursor = roomQuery(db, supportSQLiteQuery, false, null)
                try {
                    // The first column of the first row, or 0 when the query returns no rows.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                }
            }
        )
    }


    companion object {

        // Days elapsed since the winter solstice of the hemisphere given by the sign of the latitude.
        @JvmStatic
        fun shiftDayOfYear(dayOfYear: Int, year: Int, latitude: Double): Int {
            // Gregorian leap rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
            val isLeapYear = if (year % 4 == 0) {
                if (year % 100 == 0) {
                    year % 400 == 0
                } else {
                    true
                }
            } else {
                false
            }

            // Offset used for the southern branch, one larger in leap years.
            val southShift = if (isLeapYear) 173 else 172
            val daysInYear = if (isLeapYear) 366 else 365

            // Latitude 0 counts as northern. In a non-leap year, day 360 becomes 370, which is at
            // least 365, so the result is 5.
            if (latitude >= 0) {
                val day = dayOfYear + 10
                if (day >= daysInYear) {
                    return day - daysInYear
                }
                return day
            } else {
                // In a leap year, day 100 becomes 100 - 173 = -73, which wraps to -73 + 366 = 293.
                // In a non-leap year, day 200 becomes 28.
                val day = dayOfYear - southShift
                if (day < 0) {
                    return day + daysInYear
                }
                return day
            }
        }
    }

}
