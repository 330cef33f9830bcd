/*
 * Tracks downloaded ayat audio per qari in the AyatDownloadedItem table: rows are added with
 * REPLACE, checked by ayat and qari id, and read back one at a time, by page, or as an observable
 * list.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Keep
interface AyatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewAyatDownloadModel(vararg ayatDownloadedIte: AyatDownloadedItem)

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM AyatDownloadedItem WHERE ayatId = :ayatId AND qariId = :qariId)")
    fun doesAyatExist(ayatId: String, qariId: String): Boolean

    @Query("select * from AyatDownloadedItem where ayatId = :ayahId")
    fun getAyatsOfPageLive(ayahId: Int): LiveData<AyatDownloadedItem?>

    @Query("select * from AyatDownloadedItem where ayatId = :id and qariId = :qariId")
    fun getAyatDownloadedItem(id: String, qariId: String): AyatDownloadedItem?

    @get:Query("Select * from AyatDownloadedItem")
    val allAyatsDownloadedLive: LiveData<List<AyatDownloadedItem?>?>

    /**
     * Reads the rows of one page once, rather than as LiveData.
     */
    @Query("select * from AyatDownloadedItem where pageNumber = :id")
    fun getAyatsOfPage(id: Int): List<AyatDownloadedItem?>
}
