// No original is in the tree: app/billing/TaggedWrapper.kt (kind 27), a merged class that does not build yet, only keeps an AzanDao as its target.
package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.room.AzanDao
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * AzanDao over the AzanModel table.
 */
class AzanDaoImpl(private val db: RoomDb_Impl) : AzanDao {

    /**
     * Only path may be null; a null in any other text column throws at its !!.
     */
    private fun row(c: Cursor) = AzanModel(
        c.int("azanId"), c.text("name")!!, c.text("localName")!!, c.text("path"), c.text("link")!!,
        c.text("azanDownloadStatus")!!, c.int("progress")
    )

    /**
     * An existing azanId is overwritten whole, so the stored status and progress are replaced by
     * the item's.
     */
    override fun addAudioItem(item: AzanModel) {
        db.write(
            "INSERT OR REPLACE INTO `AzanModel` (`azanId`,`name`,`localName`,`path`,`link`,`azanDownloadStatus`,`progress`) " +
                "VALUES (?,?,?,?,?,?,?)",
            item.azanId, item.name, item.localName, item.path, item.link, item.azanDownloadStatus, item.progress
        )
    }

    /**
     * Recomputes the status of every row from its path: with name "a.mp3", a row whose path is
     * "a.mp3" becomes DOWNLOADED, one matching localName becomes AZAN_LOCAL, and any other row,
     * including one with a null path (NULL never equals ?), falls to AZAN_ONLINE.
     */
    override suspend fun resetDownloadingStatuses(name: String, localName: String) {
        db.onExecutor(true) {
            db.write(
                "UPDATE AzanModel SET azanDownloadStatus = CASE WHEN path = ? THEN 'DOWNLOADED' " +
                    "WHEN path = ? THEN 'AZAN_LOCAL' ELSE 'AZAN_ONLINE' END",
                name, localName
            )
        }
    }

    /**
     * Status and path are written together; an azanId with no row changes nothing.
     */
    override fun onDownloadComplete(azanId: Int, path: String, status: String) {
        db.write("UPDATE AzanModel SET azanDownloadStatus = ?, path = ? WHERE azanId = ?", status, path, azanId)
    }

    /**
     * A progress step also rewrites path but leaves the status as it was.
     */
    override fun updateDownloadProgress(azanId: Int, progress: Int, path: String) {
        db.write("UPDATE AzanModel SET progress = ?, path = ? WHERE azanId = ?", progress, path, azanId)
    }

    /**
     * Changes only the status; path and progress keep their values.
     */
    override fun updateDownloadStatus(azanId: Int, status: String) {
        db.write("UPDATE AzanModel SET azanDownloadStatus = ? WHERE azanId = ?", status, azanId)
    }

    /**
     * Only rows whose status is exactly DOWNLOADED are listed, so AZAN_LOCAL and AZAN_ONLINE rows
     * are left out.
     */
    override fun getAzanDownloadedListLive(): LiveData<List<AzanModel>> =
        db.live("AzanModel") {
            db.queryList("SELECT * FROM AzanModel WHERE azanDownloadStatus = 'DOWNLOADED'", arrayOf(), ::row)
        }
}
