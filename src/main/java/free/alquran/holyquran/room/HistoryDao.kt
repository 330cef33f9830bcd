/*
 * Keeps reading history for surahs and juz in two tables. The exists and update queries let a
 * caller refresh a row's timestamp instead of inserting a second row, and both lists are observed
 * as Flows.
 */
package free.alquran.holyquran.room

import kotlinx.coroutines.flow.Flow
import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Keep
@Dao
interface HistoryDao {

    @Query("Select EXISTS(Select* from historysurahitem where velroZo = :index)")
    suspend fun doesSurahHistoryExists(index: Int): Boolean

    /**
     * Updates every row with this velroZo and does nothing when none exists, so a first visit
     * needs addSurahHistoryItem.
     */
    @Query("Update historysurahitem SET timestamp = :time where velroZo = :index")
    suspend fun updateSurahHistoryItem(time: Long, index: Int)

    @Insert
    suspend fun addSurahHistoryItem(item: SurahHistoryItem)

    @Query("Select * from historysurahitem")
    fun getSurahHistoryItemsFlow(): Flow<List<SurahHistoryItem?>?>

    @Query("Select * from historysurahitem where velroZo=:velroZo")
    fun getSurahHistoryItem(velroZo: Int): SurahHistoryItem?

    @Insert
    suspend fun addJuzHistoryItem(item: JuzHistoryItem)

    @Query("Select EXISTS(Select* from historyjuzitem where juzIndex = :index)")
    suspend fun doesJuzHistoryExists(index: Int): Boolean

    /**
     * SQLite column names ignore case, so timestamp here matches JuzHistoryItem.timeStamp.
     */
    @Query("Update historyjuzitem SET timestamp = :time where juzIndex = :index")
    suspend fun updateJuzHistoryItem(time: Long, index: Int)

    @Query("Select * from historyjuzitem")
    fun getJuzHistoryItemsFlow(): Flow<List<JuzHistoryItem?>?>
}
