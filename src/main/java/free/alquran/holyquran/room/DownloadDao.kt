/*
 * Serves two tables: downloaditem, which holds progress by id, and surahdownloadeditem, where a
 * row is found by qariIndex and velroZo and carries an integer status and a progress value. Rows
 * are added with addNewVelroZoItem, changed through the update methods, and observed through
 * LiveData or Flow queries that re-emit after writes. Suspend and blocking variants of the same
 * queries exist side by side.
 */
package free.alquran.holyquran.room

import kotlinx.coroutines.flow.Flow
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import free.alquran.holyquran.misc.SurahDownloadItem

@Keep
@Dao
interface DownloadDao {

    @Query("select * from downloaditem")
    fun getList(): LiveData<List<Int>>

    @Query("select * from downloaditem")
    fun getDownloadItem(): List<DatabaseDownloadItem?>

    /**
     * With no conflict strategy, Room aborts the insert, so a clashing primary key throws; an id
     * of 0 lets SQLite assign a new one.
     */
    @Insert
    fun insertDownloadItem(vararg ti: DatabaseDownloadItem)

    @Query("delete from downloaditem where id = :id")
    fun deleteDownloadItemQ(id: Int)

    @Query("Update downloaditem SET progress = :progress where id = :id")
    fun updateProgress(id: Long, progress: Int)

    /**
     * Matches the row by primary key only; the other fields of t are ignored.
     */
    @Delete
    fun deleteDownloadItem(t: DatabaseDownloadItem)

    /**
     * Writes every column of the row whose primary key equals t.id.
     */
    @Update
    fun updateDownloadItem(t: DatabaseDownloadItem)

    /**
     * Returns the highest id in downloaditem.
     */
    @Query("select id from downloaditem order by id desc limit 1")
    fun getLastId(): Int

    /**
     * A plain insert, so a primary key clash throws instead of replacing; doesSurahItemExist can
     * check a qariIndex and velroZo pair first.
     */
    @Insert
    suspend fun addNewVelroZoItem(vararg items: SurahDownloadItem)

    @Query("select * from surahdownloadeditem")
    fun getDownloadAllItems(): LiveData<List<DatabaseDownloadItem>>

    @Query("select * from surahdownloadeditem")
    fun getAllSurahDownloadItemsLive(): LiveData<List<SurahDownloadItem>>

    @Query("select * from surahdownloadeditem")
    fun getAllSurahDownloadItemsFlow(): Flow<List<SurahDownloadItem?>?>

    @Query("select * from surahdownloadeditem where qariIndex = :qariIndex")
    fun getAllSurahDownloadItemsFlowByQariId(qariIndex: Int): Flow<List<SurahDownloadItem?>?>

    /**
     * True when a row exists for this qariIndex and velroZo pair.
     */
    @Query("SELECT EXISTS(SELECT * FROM surahdownloadeditem WHERE qariIndex = :qariIndex AND velroZo = :velroZo)")
    suspend fun doesSurahItemExist(qariIndex: Int, velroZo: Int): Boolean

    /**
     * Only the status 3 rows of the given qari, the same status that getSurahFinalDownloadItem
     * requires.
     */
    @Query("select * from surahdownloadeditem where qariIndex = :qariIndex AND status= 3")
    fun getSurahDownloadedItemsLive(qariIndex: Int): LiveData<List<SurahDownloadItem>>

    /**
     * Emits null when no row matches and, if several rows match, the first one.
     */
    @Query("select * from surahdownloadeditem where qariIndex = :qariId AND velroZo = :surahId")
    fun getAllSurahDownloadItemsFlowById(qariId: Int, surahId: Int): Flow<SurahDownloadItem?>

    @Query("select * from surahdownloadeditem where qariIndex = :qariId AND velroZo = :surahId")
    suspend fun getSurahDownloadItem(qariId: Int, surahId: Int): SurahDownloadItem?

    @Query("Delete from surahdownloadeditem")
    fun deleteAll()

    /**
     * Same update as the blocking overload below, but callable from a coroutine.
     */
    @Query("UPDATE surahdownloadeditem SET status = :status WHERE qariIndex = :qariId AND velroZo = :surahId")
    suspend fun updateSurahDownloadStatusSuspend(qariId: Int, surahId: Int, status: Int)
    @Query("UPDATE surahdownloadeditem SET status = :status WHERE qariIndex = :qariId AND velroZo = :surahId")
    fun updateSurahDownloadStatus(qariId: Int, surahId: Int, status: Int)

    /**
     * Targets one row by id instead of by the qari and surah pair.
     */
    @Query("UPDATE surahdownloadeditem SET status = :status WHERE id = :id")
    fun updateSurahDownloadStatus(id: Int, status: Int)
    /**
     * The argument order is status, then progress; the four-int updateSurahDownloadProgress takes
     * progress, then status, so mixing up the two calls silently swaps the values.
     */
    @Query("UPDATE surahdownloadeditem SET status = :status , progress = :progress WHERE qariIndex = :qariId AND velroZo = :surahId")
    fun updateSurahDownloadStatus(qariId: Int, surahId: Int, status: Int,progress: Int)

    /**
     * Moves every row at fromStatus to toStatus, for all qaris; with 1 and 0, all rows at status 1
     * become 0.
     */
    @Query("UPDATE surahdownloadeditem SET status = :toStatus WHERE status = :fromStatus")
    fun updateSurahDownloadStatusFromTo(fromStatus: Int, toStatus: Int)

    @Query("UPDATE surahdownloadeditem SET progress = :progress WHERE qariIndex = :qariId AND velroZo = :surahId")
    fun updateSurahDownloadProgress(qariId: Int, surahId: Int, progress: Int)

    @Query("UPDATE surahdownloadeditem SET progress = :progress, status = :status WHERE qariIndex = :qariId AND velroZo = :surahId")
    fun updateSurahDownloadProgress( qariId: Int, surahId: Int, progress: Int,status: Int)

    /**
     * Same query as getSurahDownloadItem.
     */
    @Query("SELECT * FROM surahdownloadeditem WHERE qariIndex = :qariId AND velroZo = :surahId")
    suspend fun getSurahDownloadItemSuspend( qariId: Int, surahId: Int): SurahDownloadItem?

    @Query("SELECT EXISTS(SELECT * FROM surahdownloadeditem WHERE status = :downloading)")
    fun isAnySurahInDownloading( downloading: Int): Boolean

    @Query("SELECT * FROM surahdownloadeditem WHERE status = :status")
    fun getSurahDownloadItemByStatus( status: Int): List<SurahDownloadItem>

    @Query("SELECT * FROM surahdownloadeditem WHERE id = :id")
    suspend fun getSurahDownloadItemById(id: Int): SurahDownloadItem?

    @Query("Update surahdownloadeditem set status = :newStatus where qariIndex =:qariId AND velroZo = :surahId")
    fun resetDownloadingStatus( qariId: Int, surahId: Int, newStatus: Int)

    /**
     * Removes the row, unlike resetSurahItemAfterDelete, which keeps it and overwrites
     * storagePath, status and progress.
     */
    @Query("delete from surahdownloadeditem where qariIndex = :qariId AND velroZo = :surahId")
    fun deleteSurahItemByIndex( qariId: Int, surahId: Int)

    @Query("Update surahdownloadeditem set storagePath = :path, status = :status, progress = :progress where qariIndex = :qariId AND velroZo = :surahId")
    fun resetSurahItemAfterDelete( qariId: Int, surahId: Int,path: String, status: Int, progress: Int)

    @Query("Update surahdownloadeditem set onlinePath = :path where qariIndex = :qariId AND velroZo = :surahId")
    fun updateStoragePath(path: String, qariId: Int, surahId: Int)

    /**
     * Takes surahId first, the reverse of the other lookups, and returns null unless the row has
     * status 3.
     */
    @Query("Select * from surahdownloadeditem where  status = 3 AND qariIndex = :qariId AND velroZo = :surahId")
    suspend fun getSurahFinalDownloadItem(surahId: Int, qariId: Int): SurahDownloadItem?
}
