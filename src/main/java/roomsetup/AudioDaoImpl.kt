// The original stands in app/media/data/MultiRoleHelper.kt (kind 26), a merged class that does not build yet.
package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.di.AudioItems
import free.alquran.holyquran.room.AudioDao
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * AudioDao over the AudioList table.
 */
class AudioDaoImpl(private val db: RoomDb_Impl) : AudioDao {

    private fun row(c: Cursor) = AudioItems(c.intOrNull("id"), c.text("audio_path"), c.intOrNull("pageno"), c.longOrNull("timestamp"))

    override fun addAudioItem(item: AudioItems) {
        db.write(
            "INSERT OR REPLACE INTO `AudioList` (`audio_path`,`id`,`pageno`,`timestamp`) VALUES (?,?,?,?)",
            item.audioPath, item.id, item.pageno, item.timeStamp
        )
    }

    override fun getAudioPath(id: Int): String? =
        db.queryList("select AudioList.audio_path from AudioList WHERE id=?", arrayOf(id)) { it.getString(0) }.firstOrNull()

    /**
     * A null id binds SQL NULL, which matches no row, so the result is then null.
     */
    override fun getAudioId(id: Int?): Int? = db.queryInt("select AudioList.id from AudioList WHERE id=?", id)

    override fun deleteAudio(id: Int) {
        db.write("DELETE FROM AudioList WHERE id=?", id)
    }

    override fun getAudioList(): LiveData<List<AudioItems?>?> =
        db.live("AudioList") { db.queryList("select * from AudioList order by `timestamp` DESC", arrayOf(), ::row) }
}
