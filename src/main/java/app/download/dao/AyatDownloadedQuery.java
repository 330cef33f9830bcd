/*
 * Runs a stored Room query against the database's primary handle and turns every row into an
 * AyatDownloadedItem. Both call and finalize switch on caseIndex, but every branch does the same
 * work, so the index does not change the result. The cursor is closed whether the mapping succeeds
 * or throws, and finalize calls e on the query.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.z_2;

import app.session2.CursorUtil;
import app.session2.PremiumDialogBinding;
import app.util2.AppUtils;

import free.alquran.holyquran.room.AyatDownloadedItem;
import free.alquran.holyquran.room.RoomDb_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AyatDownloadedQuery implements Callable {
    /**
     * Any value other than 0 takes the default branch, which is identical to case 0.
     */
    public final int caseIndex;
    public final PremiumDialogBinding database;
    public final z_2 query;

    public AyatDownloadedQuery(PremiumDialogBinding premiumDialogBinding, z_2 sqlQuery, int i) {
        this.caseIndex = i;
        this.database = premiumDialogBinding;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                Cursor query = AppUtils.rawQuery((RoomDb_Impl) this.database.primary, this.query);
                try {
                    // Column positions are looked up by name once, so each row is then read by
                    // index inside the loop.
                    int columnIndex = CursorUtil.columnIndex(query, "id");
                    int columnIndex2 = CursorUtil.columnIndex(query, "ayatId");
                    int columnIndex3 = CursorUtil.columnIndex(query, "qariId");
                    int columnIndex4 = CursorUtil.columnIndex(query, "pageNumber");
                    int columnIndex5 = CursorUtil.columnIndex(query, "onlinePath");
                    int columnIndex6 = CursorUtil.columnIndex(query, "storagePath");
                    // Sized to the row count; an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The constructor order is id, ayatId, qariId, pageNumber, onlinePath,
                        // storagePath. id and pageNumber are read as integers and the other four
                        // as strings.
                        AyatDownloadedItem ayatDownloadedItem = new AyatDownloadedItem(query.getInt(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getInt(columnIndex4), query.getString(columnIndex5), query.getString(columnIndex6));
                        arrayList.add(ayatDownloadedItem);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a column read throws.
                    query.close();
                }
            default:
                Cursor query2 = AppUtils.rawQuery((RoomDb_Impl) this.database.primary, this.query);
                try {
                    int columnIndex7 = CursorUtil.columnIndex(query2, "id");
                    int columnIndex8 = CursorUtil.columnIndex(query2, "ayatId");
                    int columnIndex9 = CursorUtil.columnIndex(query2, "qariId");
                    int columnIndex10 = CursorUtil.columnIndex(query2, "pageNumber");
                    int columnIndex11 = CursorUtil.columnIndex(query2, "onlinePath");
                    int columnIndex12 = CursorUtil.columnIndex(query2, "storagePath");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        AyatDownloadedItem ayatDownloadedItem2 = new AyatDownloadedItem(query2.getInt(columnIndex7), query2.getString(columnIndex8), query2.getString(columnIndex9), query2.getInt(columnIndex10), query2.getString(columnIndex11), query2.getString(columnIndex12));
                        arrayList2.add(ayatDownloadedItem2);
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches make the same call on the query.
        switch (this.caseIndex) {
            case 0:
                this.query.e();
                return;
            default:
                this.query.e();
                return;
        }
    }
}
