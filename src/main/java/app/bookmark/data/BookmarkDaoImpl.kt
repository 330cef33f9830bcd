package app.bookmark.data

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.RoomDb_Impl
import app.session2.ItemDao
import app.session2.DbSessionFactory
import app.session2.CursorUtil
import analytics.tasks.AddSurahItemsCallable
import app.download.dao.ExecuteUpdateCallable
import app.download.dao.ExecuteUpdateWithValueCallable
import app.download.dao.BookmarkQueryCallable
import app.util2.AppUtils
import coroutines.FlowCollectKt
import kotlinx.coroutines.flow.Flow
import app.database.SqlQuery

class BookmarkDaoImpl(private val db: RoomDb_Impl) : BookmarkDao {

    val history = ItemDao(db, 10)
    val surahRepository = DbSessionFactory(db, 25)
    val downloadRepository = DbSessionFactory(db, 26)
    val lazyValue = DbSessionFactory(db, 27)
    val flow = DbSessionFactory(db, 28)
    val runtime = DbSessionFactory(db, 29)

    override fun getBookmarks(sortedBy: String?): LiveData<List<BookmarkItems>> {
        // Rows sort by sortingIndex ascending, then newest timestamp first among equal indexes.
        val query = RoomSQLiteQuery.c(
            1,
            "select * from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC"
        )
        query.bindString(1, sortedBy)
        return run {
            val callable = BookmarkQueryCallable(this, query, 1)
            // The LiveData queries again whenever BookmarkList is invalidated.
            db.getInvalidationTracker().createLiveData(arrayOf("BookmarkList"), callable)
        }
    }


    override fun getBookmarksFlow(sortedBy: String?): Flow<List<BookmarkItems>> {
        val query = RoomSQLiteQuery.c(
            1,
            "select * from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC"
        )
        query.bindString(1, sortedBy)

        return FlowCollectKt.createFlow(db, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 2))
    }

    override suspend fun getBookmarksFlowCount(sortedBy: String?): Int {
        // The ORDER BY has no effect on the single COUNT row.
        val query = RoomSQLiteQuery.c(
            1,
            "SELECT COUNT(timestamp) from BookmarkList where moduleName=? order by `sortingIndex`, `timestamp` DESC"
        )
        query.bindString(1, sortedBy)

        return FlowCollectKt.executeCancellable(
            db,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 0)
        ) as Int
    }

    override suspend fun addBookmark(bookmarkItems: BookmarkItems) {
        FlowCollectKt.execute(db, AddSurahItemsCallable(11, this, bookmarkItems))
    }

    override suspend fun addBookmarkList(bookmarks: List<BookmarkItems>?) {
        FlowCollectKt.execute(db, AddSurahItemsCallable(12, this, bookmarks))
    }

    override suspend fun deleteBookmark(pageNo: Int, qariId: String?) {
        FlowCollectKt.execute(
            db,
            ExecuteUpdateWithValueCallable(
                this,
                pageNo,
                qariId,
                1
            )
        )
    }

    override fun deleteBookmarkByTimestamp(timeStamp: String?) {
        // This is a blocking call and must not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        // The pooled statement must go back through release, so the outer finally runs even when
        // the update or the transaction calls throw.
        val acquire = runtime.acquire()
        acquire.bindString(1, timeStamp)

        try {
            db.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                // Ending without setTransactionSuccessful rolls back, so a failed delete leaves
                // the table unchanged.
                db.endTransaction()
            }
        } finally {
            runtime.release(acquire)
        }
    }

    override suspend fun deleteJuzzBookmark(pageNo: Int) {
        FlowCollectKt.execute(
            db,
            ExecuteUpdateCallable(this, pageNo, 1)
        )
    }

    override suspend fun deleteSurahBookmark(pageNo: Int) {
        FlowCollectKt.execute(
            db,
            ExecuteUpdateCallable(this, pageNo, 0)
        )
    }

    override fun getBookmarkRowCount(): Int {
        val query = RoomSQLiteQuery.c(0, "SELECT COUNT(timestamp) FROM BookmarkList")

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)

        var i = 0
        try {
            // COUNT always returns one row, so the else branch only guards an empty cursor.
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

    override fun getBookmarksUnSorted(): List<BookmarkItems?> {
        var temp: List<BookmarkItems?>? = null
        // A sortingIndex of -1 marks rows that have not yet been given a position.
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.c(0, "select * from BookmarkList WHERE sortingIndex=-1 order by `timestamp` DESC")

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)

        try {
            // Column indexes are resolved once, before the loop. A missing column throws instead
            // of reading the wrong field.
            val moduleNameColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "moduleName")
            val sortingIndexColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sortingIndex")
            val nameColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val pageNoColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "pageNo")
            val timestampColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
            val contentIndexColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "contentIndex")
            val contentTypeColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "contentType")
            val qariIdColumn: Int = CursorUtil.getColumnIndexOrThrow(cursor, "qariId")
            val items = ArrayList<BookmarkItems?>(cursor.getCount())
            while (cursor.moveToNext()) {
                val moduleName = cursor.getString(moduleNameColumn)
                val i = cursor.getInt(sortingIndexColumn)
                // Only name, pageNo and qariId are checked for NULL and kept as null. The other
                // columns are read directly.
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
            return temp
        } finally {
            // Closing here means an exception while mapping rows still frees the cursor and the
            // query.
            cursor.close()
            query.release()
        }
    }

    override fun getJuzzBookmarksFlow(): Flow<List<BookmarkItems?>?> {
        return FlowCollectKt.createFlow(
            db, arrayOf("BookmarkList"), BookmarkQueryCallable(
                this,
                RoomSQLiteQuery.c(0, "SELECT * FROM BookmarkList WHERE  contentType=='juz'"),
                6
            )
        )
    }

    override fun getMaxOfSortedIndex(): Int {
        val query = RoomSQLiteQuery.c(0, "SELECT MAX(sortingIndex) from BookmarkList")

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)

        try {
            // MAX over an empty table still returns one row holding NULL. The 0 fallback is
            // reached only when no row comes back at all.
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

    override fun getName(moduleName: String?): String? {
        val query = RoomSQLiteQuery.c(1, "SELECT name from BookmarkList WHERE name=?")
        if (moduleName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, moduleName)
        }

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)
        try {
            // Returns null when no row matches or when the stored name is NULL.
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
        return FlowCollectKt.createFlow(
            db, arrayOf("BookmarkList"), BookmarkQueryCallable(
                this,
                RoomSQLiteQuery.c(0, "SELECT * FROM BookmarkList WHERE  contentType=='surah'"),
                7
            )
        )
    }

    override fun isAnyUnSortedRowFound(): Int {
        val query = RoomSQLiteQuery.c(
            0,
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE sortingIndex=-1)"
        )

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)
        try {
            // EXISTS yields 0 or 1, so a nonzero result means at least one row has sortingIndex
            // -1.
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

    override fun isFavorite(pageNo: Int, qariId: String?): Int {
        val query = RoomSQLiteQuery.c(
            2,
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=? and qariId=?)"
        )
        query.bindLong(1, pageNo.toLong())
        // A null qariId is bound as SQL NULL. Since qariId=NULL matches no row, the result is then
        // 0.
        if (qariId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, qariId)
        }

        db.assertNotSuspendingTransaction()
        val cursor = AppUtils.query(db, query)
        try {
            // EXISTS yields exactly 0 or 1.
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

    override fun isFavoriteFlow(pageNo: Int): Flow<Int?> {
        // Unlike isFavorite, this ignores qariId, so a row with any qariId counts.
        val query = RoomSQLiteQuery.c(
            1,
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=?)"
        )
        query.bindLong(1, pageNo.toLong())
        return FlowCollectKt.createFlow(db, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 4))
    }

    override fun isFavoriteFlowByQariId(qariId: String?): Flow<List<BookmarkItems?>?> {
        val query = RoomSQLiteQuery.c(
            1,
            "SELECT * FROM BookmarkList WHERE  qariId=?"
        )
        if (qariId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, qariId)
        }
        return FlowCollectKt.createFlow(db, arrayOf("BookmarkList"), BookmarkQueryCallable(this, query, 5))
    }

    override suspend fun isFavoriteSuspend(pageNo: Int, qariId: String?): Int {
        val query = RoomSQLiteQuery.c(
            2,
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=? and qariId=?)"
        )
        query.bindLong(1, pageNo.toLong())
        if (qariId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, qariId)
        }

        return FlowCollectKt.executeCancellable(
            db,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 3)
        ) as Int
    }

    override suspend fun isJuzFavorite(pageNo: Int): Int {
        val query = RoomSQLiteQuery.c(
            1,
            "SELECT EXISTS (SELECT 1 FROM BookmarkList WHERE pageNo=?)"
        )
        query.bindLong(1, pageNo.toLong())

        return FlowCollectKt.executeCancellable(
            db,
            CancellationSignal(),
            BookmarkQueryCallable(this, query, 8)
        ) as Int
    }

    override suspend fun updateSortingIndex(index: Int, timeStamp: String?) {
        FlowCollectKt.execute(
            db,
            ExecuteUpdateWithValueCallable(
                this,
                index,
                timeStamp,
                0
            )
        )
    }

    override suspend fun updateSortingIndexByRaw(supportSQLiteQuery: SqlQuery?): Any? {
        return FlowCollectKt.executeCancellable(
            db,
            CancellationSignal(),
            AddSurahItemsCallable(10, this, supportSQLiteQuery)
        )
    }


    companion object {

        // Days elapsed since the winter solstice of the hemisphere given by the sign of the latitude.
        @JvmStatic
        fun shiftDayOfYear(dayOfYear: Int, year: Int, latitude: Double): Int {
            // A year is leap when divisible by 4, except century years, which must also be
            // divisible by 400.
            val isLeapYear = if (year % 4 == 0) {
                if (year % 100 == 0) {
                    year % 400 == 0
                } else {
                    true
                }
            } else {
                false
            }

            // Southern results count from day 172 (173 in a leap year) of the input scale, so that
            // day maps to 0.
            val southShift = if (isLeapYear) 173 else 172
            val daysInYear = if (isLeapYear) 366 else 365

            // Latitude 0 takes the northern branch.
            if (latitude >= 0) {
                // Northern days move forward by 10 and wrap once. In a non-leap year day 360 gives
                // 370, which wraps to 5. Input within 0 to daysInYear-1 keeps the result in that
                // range.
                val day = dayOfYear + 10
                if (day >= daysInYear) {
                    return day - daysInYear
                }
                return day
            } else {
                // In a non-leap year day 100 gives -72, which wraps to 293, and day 172 gives 0.
                val day = dayOfYear - southShift
                if (day < 0) {
                    return day + daysInYear
                }
                return day
            }
        }
    }

}
