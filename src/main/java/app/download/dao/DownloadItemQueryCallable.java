/*
 * Maps rows from download-related Room queries into Java values, and kind decides the shape of the
 * result. Kind 0 gives a list of Integer from column 0; kinds 1, 3, 7, 9 and 10 give one
 * SurahDownloadItem or null; kinds 2, 4, 6 and 8 give a list of SurahDownloadItem; kind 5 gives a
 * list of DatabaseDownloadItem; any other kind gives a Boolean. Each branch opens a cursor with
 * DBUtil.query on the dao's database, reads columns by name, and closes the cursor in a finally
 * block. Kinds 1, 7, 9 and 10 and the Boolean kinds release the RoomSQLiteQuery at the end of
 * call, while kinds 0, 2, 3, 4, 5, 6 and 8 keep it until finalize.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import free.alquran.holyquran.misc.SurahDownloadItem;
import free.alquran.holyquran.room.DatabaseDownloadItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

// Runs one of the download table queries, chosen by kind.
public final class DownloadItemQueryCallable implements Callable<Object> {

    /**
     * Fixed at construction. call and finalize both switch on this value, so kind alone decides
     * both the shape of the result and where the query is released.
     */
    public final int kind;
    public final DownloadDaoImpl dao;
    /**
     * Nothing in this class binds arguments, so the query must arrive with them already set. It is
     * only read here, and then released back to Room at the point that kind dictates.
     */
    public final RoomSQLiteQuery query;

    /**
     * Construction runs no query; the dao and query are only stored until call runs.
     */
    public DownloadItemQueryCallable(DownloadDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Every branch follows the same order: open the cursor, resolve column indices, read rows,
     * close the cursor in finally, then return. Cursor exceptions reach the caller unchecked,
     * because call declares no checked exceptions.
     */
    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                // Passing false means the cursor is not first copied into memory, and null means
                // the query has no cancellation signal.
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    // Presized to the row count, so zero rows give an empty list rather than null.
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        // Only column 0 is read, as an int, whatever its name; rows holding 3 and
                        // 8 give the list [3, 8].
                        arrayList.add(Integer.valueOf(queryRawCursor.getInt(0)));
                    }
                } finally {
                    // Closed in finally, so the cursor is freed even if reading fails partway
                    // through the rows.
                    queryRawCursor.close();
                }
                return arrayList;
            }
            case 1: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                SurahDownloadItem downloadItem = null;
                try {
                    // Indices are looked up by column name before the cursor moves, so the order
                    // of columns in the SELECT does not matter. A missing column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException, and the finally still
                    // closes the cursor and releases the query.
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    // Only the first row is read and any extra rows are ignored. An empty cursor
                    // leaves downloadItem null, and call returns that null.
                    if (queryRawCursor.moveToFirst()) {
                        // Values are copied out of the cursor into plain ints and strings, so the
                        // returned item does not depend on the cursor after it closes.
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        // The two path columns may hold SQL NULL, so each is checked first and
                        // mapped to a Java null. The int columns are read without that check.
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        // Arguments follow the constructor's order: downloadId, velroZo, status,
                        // progress, onlinePath, storagePath, qariId. Swapping two int columns
                        // would still compile but would put values in the wrong fields.
                        downloadItem = new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId);
                    }
                } finally {
                    queryRawCursor.close();
                    // Kind 1 releases the query here, after the cursor closes, so finalize has
                    // nothing to release for it.
                    this.query.release();
                }
                return downloadItem;
            }
            case 2: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    // Uses the same seven columns as kind 1, but turns every row into one
                    // SurahDownloadItem, kept in cursor order.
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        arrayList.add(new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId));
                    }
                } finally {
                    // Only the cursor is closed here; the query for kind 2 stays held until
                    // finalize.
                    queryRawCursor.close();
                }
                return arrayList;
            }
            // Reads at most one item exactly as kind 1 does, except that the query is released in
            // finalize rather than in this branch.
            case 3: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                SurahDownloadItem downloadItem = null;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    if (queryRawCursor.moveToFirst()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        downloadItem = new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId);
                    }
                } finally {
                    queryRawCursor.close();
                }
                return downloadItem;
            }
            // Maps rows the same way as kind 2, and also leaves the query for finalize.
            case 4: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        arrayList.add(new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId));
                    }
                } finally {
                    queryRawCursor.close();
                }
                return arrayList;
            }
            // The only branch with a different row shape: the columns id, downloadId and progress
            // become one DatabaseDownloadItem per row, in that argument order.
            case 5: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "id");
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        int id = queryRawCursor.getInt(columnId);
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int progress = queryRawCursor.getInt(columnProgress);
                        // A row with id 4, downloadId 12 and progress 50 becomes new
                        // DatabaseDownloadItem(4, 12, 50).
                        arrayList.add(new DatabaseDownloadItem(id, downloadId, progress));
                    }
                } finally {
                    queryRawCursor.close();
                }
                return arrayList;
            }
            // Maps rows the same way as kinds 2 and 4, and again leaves the query for finalize.
            case 6: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        arrayList.add(new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId));
                    }
                } finally {
                    queryRawCursor.close();
                }
                return arrayList;
            }
            // Reads a single item as kind 1 does, and also releases the query in this branch's
            // finally.
            case 7: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                SurahDownloadItem downloadItem = null;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    if (queryRawCursor.moveToFirst()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        downloadItem = new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId);
                    }
                } finally {
                    queryRawCursor.close();
                    this.query.release();
                }
                return downloadItem;
            }
            // Reads a list as kind 2 does; the release happens in finalize.
            case 8: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList arrayList;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    arrayList = new ArrayList(queryRawCursor.getCount());
                    while (queryRawCursor.moveToNext()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        arrayList.add(new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId));
                    }
                } finally {
                    queryRawCursor.close();
                }
                return arrayList;
            }
            // Reads a single item as kind 7 does, and releases the query here.
            case 9: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                SurahDownloadItem downloadItem = null;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    if (queryRawCursor.moveToFirst()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        downloadItem = new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId);
                    }
                } finally {
                    queryRawCursor.close();
                    this.query.release();
                }
                return downloadItem;
            }
            // Reads a single item as kind 9 does, again releasing the query here.
            case 10: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                SurahDownloadItem downloadItem = null;
                try {
                    int columnDownloadId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "downloadId");
                    int columnVelroZo = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "velroZo");
                    int columnStatus = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "status");
                    int columnProgress = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "progress");
                    int columnOnlinePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "onlinePath");
                    int columnStoragePath = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "storagePath");
                    int columnQariId = CursorUtil.getColumnIndexOrThrow(queryRawCursor, "qariId");
                    if (queryRawCursor.moveToFirst()) {
                        int downloadId = queryRawCursor.getInt(columnDownloadId);
                        int velroZo = queryRawCursor.getInt(columnVelroZo);
                        int status = queryRawCursor.getInt(columnStatus);
                        int progress = queryRawCursor.getInt(columnProgress);
                        String onlinePath = queryRawCursor.isNull(columnOnlinePath) ? null : queryRawCursor.getString(columnOnlinePath);
                        String storagePath = queryRawCursor.isNull(columnStoragePath) ? null : queryRawCursor.getString(columnStoragePath);
                        int qariId = queryRawCursor.getInt(columnQariId);
                        downloadItem = new SurahDownloadItem(downloadId, velroZo, status, progress, onlinePath, storagePath, qariId);
                    }
                } finally {
                    queryRawCursor.close();
                    this.query.release();
                }
                return downloadItem;
            }
            // Handles every kind above 10, and negative kinds as well.
            default: {
                Cursor queryRawCursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Treats column 0 of the first row as a flag. A value of 0 gives FALSE, any
                    // other value such as 1 or 5 gives TRUE, and no row at all also gives FALSE.
                    return queryRawCursor.moveToFirst() ? Boolean.valueOf(queryRawCursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    queryRawCursor.close();
                    // Released after the cursor closes, so the Boolean kinds need no finalize
                    // step.
                    this.query.release();
                }
            }
        }
    }

    // Kinds whose call() does not release the query release it here.
    @Override
    public void finalize() throws Throwable {
        // This switch must mirror call. A kind listed here must not release its query in call, and
        // a kind that releases in call must fall to default; otherwise the query would be released
        // twice or not at all.
        switch (this.kind) {
            // Runs only when the garbage collector finalizes this object, so the release happens
            // at an unpredictable time after call.
            case 0: {
                this.query.release();
                return;
            }
            case 2: {
                this.query.release();
                return;
            }
            case 3: {
                this.query.release();
                return;
            }
            case 4: {
                this.query.release();
                return;
            }
            case 5: {
                this.query.release();
                return;
            }
            case 6: {
                this.query.release();
                return;
            }
            case 8: {
                this.query.release();
                return;
            }
            // Kinds 1, 7, 9 and 10, and all kinds handled by the Boolean branch, already released
            // the query in call, so they only defer to Object's finalize.
            default: {
                super.finalize();
                return;
            }
        }
    }
}
