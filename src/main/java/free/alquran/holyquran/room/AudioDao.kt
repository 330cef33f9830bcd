/*
 * Stores audio items in the audioitems table, replacing rows on conflict, and looks them up by
 * jsonId for their path, for an existence check or for deletion, with an observable list of all
 * rows.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import free.alquran.holyquran.di.AudioItems

@Keep
interface AudioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAudioItem(item: AudioItems)

    /**
     * Returns null when no row has this jsonId.
     */
    @Query("Select path from audioitems where jsonId = :id")
    fun getAudioPath(id : Int): String?

    @Query("select jsonId from audioitems where jsonId = :id")
    fun getAudioId(id : Int?): Int?

    @Query("delete from audioitems where jsonId = :id")
    fun deleteAudio(id: Int)

    @Query("Select * from audioitems")
    fun getAudioList(): LiveData<List<AudioItems?>?>
}
