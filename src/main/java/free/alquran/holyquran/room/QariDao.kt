/*
 * Room DAO for the QariList table: it bulk-inserts, clears, counts and reads qari rows, sets the
 * isPremium flag on one row or all rows, and rewrites timestamps. Every call is a suspend function
 * except updatePremiumQari and the LiveData reader getQariData.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

@Keep
@Dao
interface QariDao {

    /**
     * A row whose key already exists is replaced rather than kept, so re-inserting a list
     * refreshes the rows it contains.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQariData(qariNames: List<QariNamesNode>)

    @Query("DELETE FROM QariList")
    suspend fun deleteQariData()

    /**
     * Only three columns are read into each QariBasicData, ordered by id. An empty table gives an
     * empty list.
     */
    @Query("SELECT id,isPremium,timeStamp FROM QariList ORDER BY id ASC")
    suspend fun getQariDataList(): List<QariBasicData>?

    @Query("SELECT COUNT(*) FROM QariList")
    suspend fun countQari(): Int

    /**
     * This is not a suspend function, so it blocks whichever thread calls it.
     */
    @Query("UPDATE QariList SET isPremium = 1")
    fun updatePremiumQari()

    @Query("UPDATE QariList SET isPremium = 0 WHERE id = :id")
    suspend fun updateQariPremiumCancelled(id: Int)

    @Query("UPDATE QariList SET isPremium = 1 WHERE id = :id")
    suspend fun updateQariPremiumValue(id: Int)

    @Query("SELECT * FROM QariList WHERE id = :id")
    suspend fun getQariById(id: Int): QariNamesNode?

    @Query("UPDATE QariList SET timeStamp = :timeStamp WHERE id = :id")
    suspend fun updateQariTimeStamp(id: Int, timeStamp: Long)

    @Query("UPDATE QariList SET timeStamp = :timeStamp")
    suspend fun updateAllQarisTimeStamp(timeStamp: Long)

    /**
     * Room pushes a new list to this LiveData whenever QariList changes, because RoomDb_Impl
     * registers QariList with its invalidation tracker.
     */
    @Query("SELECT * FROM QariList")
    fun getQariData(): LiveData<List<QariNamesNode>?>
}
