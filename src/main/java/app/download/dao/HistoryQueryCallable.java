/*
 * Runs a read query over history tables and turns the cursor into a result chosen by kind. Kinds 0
 * and 2 give a Boolean from the first column of the first row, kind 1 gives a list of
 * SurahHistoryItem, and every other kind gives a list of JuzHistoryItem. The cursor from
 * AppUtils.rawQuery is closed in a finally block in each branch. The Boolean kinds release the
 * RoomSQLiteQuery at the end of call, while kinds 1 and 3 hold it until finalize.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import free.alquran.holyquran.room.JuzHistoryItem;
import free.alquran.holyquran.room.RoomDb_Impl;
import free.alquran.holyquran.room.SurahHistoryItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import history.LazyViewModel;
import app.util2.AppUtils;

public final class HistoryQueryCallable implements Callable<Object> {

    public final int kind;
    public final LazyViewModel dao;
    public final RoomSQLiteQuery query;

    public HistoryQueryCallable(LazyViewModel dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                Cursor queryRawCursor = AppUtils.rawQuery((RoomDb_Impl) this.dao.database, this.query);
                try {
                    // A first column of 0 yields FALSE and any non-zero value such as 1 or 7
                    // yields TRUE. An empty result also yields FALSE, so "no row" and "a zero row"
                    // give the same answer.
                    return queryRawCursor.moveToFirst() ? Boolean.valueOf(queryRawCursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    queryRawCursor.close();
                    this.query.release();
                }
            }
            case 1: {
                Cursor queryRawCursor2 = AppUtils.rawQuery((RoomDb_Impl) this.dao.database, this.query);
                ArrayList arrayList;
                try {
                    // Column positions are looked up by name once, before iterating, so the SELECT
                    // may list its columns in any order. A missing column throws, and the finally
                    // still closes the cursor.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(queryRawCursor2, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryRawCursor2, "velroZo");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryRawCursor2, "timeStamp");
                    // Presized to the row count, so an empty result gives an empty list, never
                    // null.
                    arrayList = new ArrayList(queryRawCursor2.getCount());
                    while (queryRawCursor2.moveToNext()) {
                        // timeStamp is read with getLong, while id and velroZo are read with
                        // getInt.
                        arrayList.add(new SurahHistoryItem(queryRawCursor2.getInt(columnIndex), queryRawCursor2.getInt(columnIndex2), queryRawCursor2.getLong(columnIndex3)));
                    }
                } finally {
                    queryRawCursor2.close();
                }
                return arrayList;
            }
            case 2: {
                Cursor queryRawCursor3 = AppUtils.rawQuery((RoomDb_Impl) this.dao.database, this.query);
                try {
                    return queryRawCursor3.moveToFirst() ? Boolean.valueOf(queryRawCursor3.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    queryRawCursor3.close();
                    this.query.release();
                }
            }
            // Handles kind 3 and any other value that is not 0, 1 or 2, and reads juzIndex where
            // kind 1 reads velroZo.
            default: {
                Cursor queryRawCursor4 = AppUtils.rawQuery((RoomDb_Impl) this.dao.database, this.query);
                ArrayList arrayList2;
                try {
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryRawCursor4, "id");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryRawCursor4, "juzIndex");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryRawCursor4, "timeStamp");
                    arrayList2 = new ArrayList(queryRawCursor4.getCount());
                    while (queryRawCursor4.moveToNext()) {
                        arrayList2.add(new JuzHistoryItem(queryRawCursor4.getInt(columnIndex4), queryRawCursor4.getInt(columnIndex5), queryRawCursor4.getLong(columnIndex6)));
                    }
                } finally {
                    queryRawCursor4.close();
                }
                return arrayList2;
            }
        }
    }

    // Kinds whose call() does not release the query release it here.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1: {
                this.query.release();
                return;
            }
            case 3: {
                this.query.release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
