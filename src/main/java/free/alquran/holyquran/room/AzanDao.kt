/*
 * Stores azan entries and tracks each download through a status string and a progress value, with
 * an observable list of the rows whose status is DOWNLOADED.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Keep
interface AzanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAudioItem(item: AzanModel)


    /**
     * Touches every row, because there is no WHERE; CASE tests in order, so a path equal to both
     * arguments gets DOWNLOADED, and a null path matches neither and becomes AZAN_ONLINE; progress
     * is left as is.
     */
    @Query("""
        UPDATE AzanModel
        SET azanDownloadStatus =
        CASE 
            WHEN path = :name THEN 'DOWNLOADED'
            WHEN path = :localName THEN 'AZAN_LOCAL'
            ELSE 'AZAN_ONLINE'
        END
    """)
    suspend fun resetDownloadingStatuses(name: String, localName: String)

    /**
     * Writes the final path and the status in one statement.
     */
    @Query("UPDATE AzanModel SET azanDownloadStatus = :status, path = :path WHERE azanId = :azanId")
    fun onDownloadComplete(azanId: Int, path: String, status: String)

    @Query("UPDATE AzanModel SET progress = :progress, path = :path WHERE azanId = :azanId")
    fun updateDownloadProgress(azanId: Int, progress: Int, path: String)

    @Query("UPDATE AzanModel SET azanDownloadStatus = :status WHERE azanId = :azanId")
    fun updateDownloadStatus(azanId: Int, status: String)

    @Query("SELECT * FROM AzanModel WHERE azanDownloadStatus = 'DOWNLOADED'")
    fun getAzanDownloadedListLive(): LiveData<List<AzanModel>>

}
