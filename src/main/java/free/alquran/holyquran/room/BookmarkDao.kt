/*
 * Manages bookmarks in fvtableQariId, where status and juzIndex filter the rows: statuses 0, 1 and
 * 5 form a per-qari list, and status 3 rows are read by juzIndex. A separate fvtable supplies
 * names and an emptiness check. Reads come as LiveData, Flow, suspend or blocking calls, and the
 * observable ones re-emit after writes to the table.
 */
package free.alquran.holyquran.room

import kotlinx.coroutines.flow.Flow
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import free.alquran.holyquran.misc.BookmarkItems

@Keep
@Dao
interface BookmarkDao {

    /**
     * REPLACE drops any row that clashes on the primary key or a unique index before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBookmark(ati: BookmarkItems)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBookmarkList(ati: List<BookmarkItems>)

    /**
     * Removes only the row for this qari; the same velrozo under other qariIds stays.
     */
    @Query("delete from fvtableQariId where velrozo = :id AND qariId = :qariId")
    suspend fun deleteBookmark(id: Int, qariId: String)

    @Query("select name from fvtable where velrozo = :number")
    fun getName(number: String?): String?

    @Query("SELECT COUNT(*) FROM (SELECT * FROM fvtable LIMIT 1)")
    fun getBookmarkRowCount(): Int

    /**
     * Returns 0 when no row has sortedIndex 0, else the largest such id; if rows 4 and 9 are
     * unsorted, the result is 9.
     */
    @Query("select IFNULL( Max(id) ,0) from fvtableQariId where sortedIndex = 0")
    fun isAnyUnSortedRowFound(): Int

    @Query("select * from fvtableQariId where (status = 0 OR status = 1 OR status = 5) AND qariId = :qariId")
    fun getBookmarks(qariId: String): LiveData<List<BookmarkItems?>?>

    @Query("select * from fvtableQariId where (status = 0 OR status = 1 OR status = 5) AND qariId = :qariId")
    fun getBookmarksFlow(qariId: String): Flow<List<BookmarkItems?>?>

    /**
     * Unlike getBookmarks, this ignores qariId and returns the matching rows of every qari.
     */
    @Transaction
    @Query("select * from fvtableQariId where (status = 0 OR status = 1 OR status = 5)")
    fun getBookmarksUnSorted(): List<BookmarkItems?>

    @Transaction
    @Query("select Max(sortedIndex) from fvtableQariId")
    fun getMaxOfSortedIndex(): Int

    /**
     * Room cannot check this SQL at compile time, so the caller's statement and its result column
     * must fit the Int return.
     */
    @Transaction
    @RawQuery
    suspend fun updateSortingIndexByRaw(rMonkey: SupportSQLiteQuery): Int

    @Query("Update fvtableQariId SET sortedIndex = :max where id = :id")
    suspend fun updateSortingIndex(id: Int, max: String)

    @Query("select id from fvtableQariId where (status = 0 OR status = 1 OR status = 5) and velrozo =:num AND qariId = :qariId ")
    fun isFavorite(num: Int, qariId: String?): Int

    @Query("select id from fvtableQariId where status=2")
    fun getSurahBookmarksList(): Flow<List<BookmarkItems?>?>

    @Query("select id from fvtableQariId where (status = 0 OR status = 1 OR status = 5) and velrozo =:num AND qariId = :qariId ")
    suspend fun isFavoriteSuspend(num: Int, qariId: String?): Int

    /**
     * Not filtered by qariId, unlike isFavorite; juzIndex = 0 excludes juz rows, and the Flow
     * emits null when nothing matches.
     */
    @Transaction
    @Query("select id from fvtableQariId where (status = 0 OR status = 1 OR status = 5) and juzIndex = 0 and velrozo =:num")
    fun isFavoriteFlow(num: Int): Flow<Int?>

    @Transaction
    @Query("select id from fvtableQariId where (status = 0 OR status = 1 OR status = 5) and juzIndex = 0 AND qariId = :qariId")
    fun isFavoriteFlowByQariId(qariId: String?): Flow<List<BookmarkItems?>?>

    @Transaction
    @Query("select id from fvtableQariId where status=3  and juzIndex != 0 ")
    fun getJuzzBookmarksFlow(): Flow<List<BookmarkItems?>?>

    /**
     * Matches status 3 rows by juzIndex alone, across all qaris.
     */
    @Transaction
    @Query("select id from fvtableQariId where status=3 and juzIndex = :num")
    suspend fun isJuzFavorite(num: Int): Int

    /**
     * Deletes every row whose sortedIndex equals the argument, whatever its status or qari.
     */
    @Query("delete from fvtableQariId where sortedIndex = :recentlyReadId")
    suspend fun deleteSurahBookmark(recentlyReadId: Int)

    /**
     * Removes all rows with this juzIndex, regardless of status.
     */
    @Query("delete from fvtableQariId where juzIndex = :recentlyReadJuzId")
    suspend fun deleteJuzzBookmark(recentlyReadJuzId: Int)

    @Query("delete from fvtableQariId where timeStamp = :currentTimeStamp")
    fun deleteBookmarkByTimestamp(currentTimeStamp: String)

    /**
     * Counts the same rows that getBookmarks lists for the qari, as a single value.
     */
    @Query("SELECT COUNT(id) FROM fvtableQariId WHERE (status = '0' OR status = '1' OR status = '5') AND qariId=:qariId ")
    suspend fun getBookmarksFlowCount(qariId: String): Int
}
