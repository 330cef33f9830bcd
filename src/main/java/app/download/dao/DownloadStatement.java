/*
 * Supplies the SQL for one Room shared statement, chosen by the index given at construction.
 * Indexes 0 to 19 each map to one update or delete on SurahDownloadItem, DatabaseDownloadItem,
 * JuzHistoryItem, SurahHistoryItem or QariList. Every other index, negatives included, gets the
 * statement that sets purchase to 0 for one id.
 */
package app.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadStatement extends SharedSQLiteStatement {
    /**
     * Fixed at construction, so one instance always yields the same SQL. That lets the shared
     * statement be compiled once and reused.
     */
    public final int statementIndex;

    public DownloadStatement(RoomDatabase database, int i) {
        super(database);
        this.statementIndex = i;
    }

    /**
     * Callers bind arguments by the position of each ?. For case 2 that is status 1, downloadId 2,
     * velroZo 3, qariId 4, so reordering a string breaks its callers.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.statementIndex) {
            case 0:
                return "Update SurahDownloadItem set status=? where velroZo=? and qariId=?";
            case 1:
                return "Update SurahDownloadItem set status=? where downloadId=?";
            case 2:
                return "Update SurahDownloadItem set status=? , downloadId=? where velroZo=? and qariId=?";
            case 3:
                return "Update SurahDownloadItem set status=?,progress=?,storagePath=? where velroZo=? and qariId=?";
            case 4:
                return "Delete from SurahDownloadItem where velroZo=? and qariId=?";
            case 5:
                return "Update SurahDownloadItem set storagePath=? where velroZo=? and qariId=?";
            case 6:
                // status appears twice: the new value is bound first and the value to match last.
                // Binding 3, 0, 1 sets every row with status 1 to status 3 and progress 0.
                return "Update SurahDownloadItem set status=? , progress=? where status=?";
            case 7:
                return "Update SurahDownloadItem set status=?  where status=?";
            case 8:
                return "DELETE FROM DatabaseDownloadItem WHERE downloadId = ?";
            case 9:
                // Takes no arguments and deletes every row of the table.
                return "DELETE FROM DatabaseDownloadItem";
            case 10:
                return "UPDATE DatabaseDownloadItem SET progress=? WHERE downloadId = ? ";
            case 11:
                return "Update SurahDownloadItem set progress=? where velroZo=? and qariId=?";
            case 12:
                return "Update SurahDownloadItem set progress=? , status=? where velroZo=? and qariId=?";
            case 13:
                return "Update JuzHistoryItem set timeStamp=? where juzIndex=?";
            case 14:
                return "Update SurahHistoryItem set timeStamp=? where velroZo=?";
            case 15:
                return "DELETE FROM QariList";
            case 16:
                return "UPDATE QariList set timeStamp = ?";
            case 17:
                return "UPDATE QariList set timeStamp = ? WHERE id = ?";
            case 18:
                // Has no placeholders and changes every row with purchase 0 to purchase 1.
                return "UPDATE QariList set purchase = 1 where purchase = 0";
            case 19:
                return "UPDATE QariList SET purchase = 1 WHERE id = ?";
            default:
                return "UPDATE QariList SET purchase = 0 WHERE id = ?";
        }
    }
}
