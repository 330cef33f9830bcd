/*
 * Runs one stored Room query against the repository's database and returns either a single integer
 * or a list of BookmarkItems, depending on caseIndex. Case 0, case 3 and any index outside 0 to 7
 * read the first column of the first row and release the query inside call. Case 4 reads the same
 * kind of integer but leaves the release to finalize. Cases 1, 2, 5, 6 and 7 map every row into a
 * BookmarkItems and also leave the release to finalize, so for those the query stays held until
 * this object is finalized.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bookmark.data.BookmarkDaoImpl;

import free.alquran.holyquran.misc.BookmarkItems;
import free.alquran.holyquran.room.RoomDb_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BookmarkQueryCallable implements Callable {
    /**
     * Drives both call and finalize, so it fixes the result type and also where the query is
     * released. The two switches must stay in step.
     */
    public final int caseIndex;
    /**
     * Its db field is cast to RoomDb_Impl in every branch, so it must hold that type.
     */
    public final BookmarkDaoImpl repository;
    /**
     * Shared by all branches. Its SQL decides which columns exist, and the mapping cases need all
     * eight names read below.
     */
    public final RoomSQLiteQuery query;

    public BookmarkQueryCallable(BookmarkDaoImpl repository, RoomSQLiteQuery query, int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
        this.query = query;
    }

    /**
     * Releases the query only for the indexes whose call branch does not release it.
     */
    @Override
    public void finalize() throws Throwable {
        switch (caseIndex) {
            case 1:
                query.release();
                return;
            case 2:
                query.release();
                return;
            case 4:
                query.release();
                return;
            case 5:
                query.release();
                return;
            case 6:
                query.release();
                return;
            case 7:
                query.release();
                return;
            default:
                // Index 0, index 3 and every unlisted index already release in call, so they go to
                // Object's finalize instead of releasing a second time.
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0: {
                RoomDb_Impl roomDb_Impl = (RoomDb_Impl) this.repository.db;
                RoomSQLiteQuery queryVal = this.query;
                // Passing false and null runs the query without copying the cursor and without a
                // cancellation signal.
                Cursor cursorRaw = DBUtil.query(roomDb_Impl, queryVal, false, null);
                try {
                    // moveToFirst fails on an empty result, which yields 0 rather than null. A
                    // first column holding 7 yields 7.
                    if (cursorRaw.moveToFirst()) {
                        return Integer.valueOf(cursorRaw.getInt(0));
                    }
                    return Integer.valueOf(0);
                } finally {
                    cursorRaw.close();
                    // Released after the cursor closes and inside finally, so it happens even if
                    // reading throws.
                    queryVal.release();
                }
            }
            case 1: {
                Cursor cursorRaw2 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    // getColumnIndexOrThrow fails at once if a column is missing, before any row
                    // is read, instead of reading a wrong position.
                    int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "moduleName");
                    int sortingIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "sortingIndex");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "name");
                    int pageNoIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "pageNo");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "timestamp");
                    int contentIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "contentIndex");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "contentType");
                    int qariIdIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw2, "qariId");
                    // Sized to the row count; an empty result gives an empty list.
                    ArrayList arrayList = new ArrayList(cursorRaw2.getCount());
                    // The cursor starts before the first row, so the loop visits each row once, in
                    // cursor order.
                    while (cursorRaw2.moveToNext()) {
                        // Only name, pageNo and qariId are checked with isNull and may come back
                        // null. pageNo stays a boxed Integer, which is how BookmarkedSurahMapper
                        // ends up with keys that begin with null. The other five columns are read
                        // directly.
                        arrayList.add(new BookmarkItems(cursorRaw2.getString(moduleNameIndex), cursorRaw2.getInt(sortingIndexIndex), cursorRaw2.isNull(nameIndex) ? null : cursorRaw2.getString(nameIndex), cursorRaw2.isNull(pageNoIndex) ? null : Integer.valueOf(cursorRaw2.getInt(pageNoIndex)), cursorRaw2.getString(timestampIndex), cursorRaw2.getInt(contentIndexIndex), cursorRaw2.getString(contentTypeIndex), cursorRaw2.isNull(qariIdIndex) ? null : cursorRaw2.getString(qariIdIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; for this case, finalize releases the query.
                    cursorRaw2.close();
                }
            }
            // The same column mapping as case 1, run against this instance's own query.
            case 2: {
                Cursor cursorRaw3 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "moduleName");
                    int sortingIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "sortingIndex");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "name");
                    int pageNoIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "pageNo");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "timestamp");
                    int contentIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "contentIndex");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "contentType");
                    int qariIdIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw3, "qariId");
                    ArrayList arrayList2 = new ArrayList(cursorRaw3.getCount());
                    while (cursorRaw3.moveToNext()) {
                        arrayList2.add(new BookmarkItems(cursorRaw3.getString(moduleNameIndex), cursorRaw3.getInt(sortingIndexIndex), cursorRaw3.isNull(nameIndex) ? null : cursorRaw3.getString(nameIndex), cursorRaw3.isNull(pageNoIndex) ? null : Integer.valueOf(cursorRaw3.getInt(pageNoIndex)), cursorRaw3.getString(timestampIndex), cursorRaw3.getInt(contentIndexIndex), cursorRaw3.getString(contentTypeIndex), cursorRaw3.isNull(qariIdIndex) ? null : cursorRaw3.getString(qariIdIndex)));
                    }
                    return arrayList2;
                } finally {
                    cursorRaw3.close();
                }
            }
            // The same single-integer read as case 0, including the release of the query after the
            // cursor closes.
            case 3: {
                RoomDb_Impl roomDb_Impl2 = (RoomDb_Impl) this.repository.db;
                RoomSQLiteQuery queryVal2 = this.query;
                Cursor cursorRaw4 = DBUtil.query(roomDb_Impl2, queryVal2, false, null);
                try {
                    if (cursorRaw4.moveToFirst()) {
                        return Integer.valueOf(cursorRaw4.getInt(0));
                    }
                    return Integer.valueOf(0);
                } finally {
                    cursorRaw4.close();
                    queryVal2.release();
                }
            }
            // The same single-integer read as case 0, but the finally block only closes the
            // cursor; finalize releases the query.
            case 4: {
                Cursor cursorRaw5 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    if (cursorRaw5.moveToFirst()) {
                        return Integer.valueOf(cursorRaw5.getInt(0));
                    }
                    return Integer.valueOf(0);
                } finally {
                    cursorRaw5.close();
                }
            }
            // Cases 5, 6 and 7 repeat the case 1 mapping, so the rows returned depend only on the
            // SQL held in query.
            case 5: {
                Cursor cursorRaw6 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "moduleName");
                    int sortingIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "sortingIndex");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "name");
                    int pageNoIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "pageNo");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "timestamp");
                    int contentIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "contentIndex");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "contentType");
                    int qariIdIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw6, "qariId");
                    ArrayList arrayList3 = new ArrayList(cursorRaw6.getCount());
                    while (cursorRaw6.moveToNext()) {
                        arrayList3.add(new BookmarkItems(cursorRaw6.getString(moduleNameIndex), cursorRaw6.getInt(sortingIndexIndex), cursorRaw6.isNull(nameIndex) ? null : cursorRaw6.getString(nameIndex), cursorRaw6.isNull(pageNoIndex) ? null : Integer.valueOf(cursorRaw6.getInt(pageNoIndex)), cursorRaw6.getString(timestampIndex), cursorRaw6.getInt(contentIndexIndex), cursorRaw6.getString(contentTypeIndex), cursorRaw6.isNull(qariIdIndex) ? null : cursorRaw6.getString(qariIdIndex)));
                    }
                    return arrayList3;
                } finally {
                    cursorRaw6.close();
                }
            }
            case 6: {
                Cursor cursorRaw7 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "moduleName");
                    int sortingIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "sortingIndex");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "name");
                    int pageNoIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "pageNo");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "timestamp");
                    int contentIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "contentIndex");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "contentType");
                    int qariIdIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw7, "qariId");
                    ArrayList arrayList4 = new ArrayList(cursorRaw7.getCount());
                    while (cursorRaw7.moveToNext()) {
                        arrayList4.add(new BookmarkItems(cursorRaw7.getString(moduleNameIndex), cursorRaw7.getInt(sortingIndexIndex), cursorRaw7.isNull(nameIndex) ? null : cursorRaw7.getString(nameIndex), cursorRaw7.isNull(pageNoIndex) ? null : Integer.valueOf(cursorRaw7.getInt(pageNoIndex)), cursorRaw7.getString(timestampIndex), cursorRaw7.getInt(contentIndexIndex), cursorRaw7.getString(contentTypeIndex), cursorRaw7.isNull(qariIdIndex) ? null : cursorRaw7.getString(qariIdIndex)));
                    }
                    return arrayList4;
                } finally {
                    cursorRaw7.close();
                }
            }
            case 7: {
                Cursor cursorRaw8 = DBUtil.query((RoomDb_Impl) this.repository.db, this.query, false, null);
                try {
                    int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "moduleName");
                    int sortingIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "sortingIndex");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "name");
                    int pageNoIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "pageNo");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "timestamp");
                    int contentIndexIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "contentIndex");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "contentType");
                    int qariIdIndex = CursorUtil.getColumnIndexOrThrow(cursorRaw8, "qariId");
                    ArrayList arrayList5 = new ArrayList(cursorRaw8.getCount());
                    while (cursorRaw8.moveToNext()) {
                        arrayList5.add(new BookmarkItems(cursorRaw8.getString(moduleNameIndex), cursorRaw8.getInt(sortingIndexIndex), cursorRaw8.isNull(nameIndex) ? null : cursorRaw8.getString(nameIndex), cursorRaw8.isNull(pageNoIndex) ? null : Integer.valueOf(cursorRaw8.getInt(pageNoIndex)), cursorRaw8.getString(timestampIndex), cursorRaw8.getInt(contentIndexIndex), cursorRaw8.getString(contentTypeIndex), cursorRaw8.isNull(qariIdIndex) ? null : cursorRaw8.getString(qariIdIndex)));
                    }
                    return arrayList5;
                } finally {
                    cursorRaw8.close();
                }
            }
            // Reached for every index not listed above, including negatives and values above 7. It
            // reads one integer and releases the query as case 0 does.
            default: {
                RoomDb_Impl roomDb_Impl3 = (RoomDb_Impl) this.repository.db;
                RoomSQLiteQuery queryVal3 = this.query;
                Cursor cursorRaw9 = DBUtil.query(roomDb_Impl3, queryVal3, false, null);
                try {
                    if (cursorRaw9.moveToFirst()) {
                        return Integer.valueOf(cursorRaw9.getInt(0));
                    }
                    return Integer.valueOf(0);
                } finally {
                    cursorRaw9.close();
                    // This release is why finalize sends the default index to super instead of
                    // releasing again.
                    queryVal3.release();
                }
            }
        }
    }
}
