package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.room.DatabaseDownloadItem
import free.alquran.holyquran.room.DownloadDao
import free.alquran.holyquran.room.RoomDb_Impl
import kotlinx.coroutines.flow.Flow

/**
 * DownloadDao over DatabaseDownloadItem (download ids and their progress) and SurahDownloadItem
 * (one row per surah and qari, keyed by downloadId; status 3 is a finished download).
 */
class DownloadDaoImpl(private val db: RoomDb_Impl) : DownloadDao {

    private fun item(c: Cursor) = DatabaseDownloadItem(c.int("id"), c.int("downloadId"), c.int("progress"))

    private fun surah(c: Cursor) = SurahDownloadItem(
        c.int("downloadId"), c.int("velroZo"), c.int("status"), c.int("progress"),
        c.text("onlinePath"), c.text("storagePath"), c.int("qariId")
    )

    private fun surahs(where: String, vararg args: Any?): List<SurahDownloadItem> =
        db.queryList("SELECT * FROM SurahDownloadItem $where", args, ::surah)

    override fun getList(): LiveData<List<DatabaseDownloadItem?>?> =
        db.live("DatabaseDownloadItem") { getDownloadItem() }

    override fun getDownloadItem(): List<DatabaseDownloadItem?> =
        db.queryList("SELECT * FROM DatabaseDownloadItem", arrayOf(), ::item)

    override fun insertDownloadItem(vararg ti: DatabaseDownloadItem) {
        db.write(
            "INSERT OR ABORT INTO `DatabaseDownloadItem` (`downloadId`,`id`,`progress`) VALUES (?,nullif(?, 0),?)",
            ti.map { arrayOf(it.downloadId, it.id, it.progress) }
        )
    }

    override fun deleteDownloadItemQ(id: Int) {
        db.write("DELETE FROM DatabaseDownloadItem WHERE id = ?", id)
    }

    override fun updateProgress(id: Long, progress: Int) {
        db.write("UPDATE DatabaseDownloadItem SET progress = ? WHERE id = ?", progress, id)
    }

    override fun deleteDownloadItem(t: DatabaseDownloadItem) {
        db.write("DELETE FROM `DatabaseDownloadItem` WHERE `id` = ?", t.id)
    }

    override fun updateDownloadItem(t: DatabaseDownloadItem) {
        db.write(
            "UPDATE OR ABORT `DatabaseDownloadItem` SET `downloadId` = ?,`id` = ?,`progress` = ? WHERE `id` = ?",
            t.downloadId, t.id, t.progress, t.id
        )
    }

    override fun getLastId(): Int = db.queryInt("Select id from DatabaseDownloadItem order by id Desc limit 1") ?: 0

    override suspend fun addNewVelroZoItem(items: Array<out SurahDownloadItem>) {
        db.onExecutor(true) {
            db.write(
                "INSERT OR ABORT INTO `SurahDownloadItem` (`downloadId`,`velroZo`,`status`,`progress`,`onlinePath`," +
                    "`storagePath`,`qariId`) VALUES (?,?,?,?,?,?,?)",
                items.map { arrayOf(it.downloadId, it.velroZo, it.surahStatus, it.progress, it.onlinePath, it.storagePath, it.qariId) }
            )
        }
    }

    override fun getDownloadAllItems(): LiveData<List<SurahDownloadItem?>?> =
        db.live("SurahDownloadItem") { surahs("ORDER BY velroZo ASC") }

    override val allSurahDownloadItemsLive: LiveData<List<SurahDownloadItem?>?>
        get() = db.live("SurahDownloadItem") { surahs("ORDER BY velroZo ASC") }

    override val allSurahDownloadItemsFlow: Flow<List<SurahDownloadItem?>?>
        get() = db.flow("SurahDownloadItem", "SELECT * FROM SurahDownloadItem ORDER BY velroZo ASC", arrayOf(), ::surah)

    override fun getAllSurahDownloadItemsFlowByQariId(qariIndex: Int): Flow<List<SurahDownloadItem?>?> =
        db.flow("SurahDownloadItem", "SELECT * FROM SurahDownloadItem WHERE qariId=?", arrayOf(qariIndex), ::surah)

    override suspend fun doesSurahItemExist(qariIndex: Int, velroZo: Int): Boolean = db.onExecutor(false) {
        db.queryInt("SELECT EXISTS(SELECT * FROM SurahDownloadItem WHERE qariId=? AND velroZo=?)", qariIndex, velroZo) == 1
    }

    override fun getSurahDownloadedItemsLive(qariIndex: Int): LiveData<List<SurahDownloadItem?>?> =
        db.live("SurahDownloadItem") { surahs("WHERE qariId=? AND status=3 ORDER BY velroZo ASC", qariIndex) }

    override fun getAllSurahDownloadItemsFlowById(qariId: Int, surahId: Int): Flow<List<SurahDownloadItem?>?> =
        db.flow("SurahDownloadItem", "SELECT * FROM SurahDownloadItem WHERE qariId=? AND velroZo=?", arrayOf(qariId, surahId), ::surah)

    override suspend fun getSurahDownloadItem(qariId: Int, surahId: Int): SurahDownloadItem? =
        db.onExecutor(false) { surahs("WHERE qariId=? AND velroZo=?", qariId, surahId).firstOrNull() }

    override fun deleteAll() {
        db.write("DELETE FROM SurahDownloadItem")
    }

    override suspend fun updateSurahDownloadStatusSuspend(qariId: Int, surahId: Int, status: Int) {
        db.onExecutor(true) { updateSurahDownloadStatus(qariId, surahId, status) }
    }

    override fun updateSurahDownloadStatus(qariId: Int, surahId: Int, status: Int) {
        db.write("UPDATE SurahDownloadItem SET status=? WHERE qariId=? AND velroZo=?", status, qariId, surahId)
    }

    override fun updateSurahDownloadStatus(id: Int, status: Int) {
        db.write("UPDATE SurahDownloadItem SET status=? WHERE downloadId=?", status, id)
    }

    override fun updateSurahDownloadStatus(qariId: Int, surahId: Int, status: Int, progress: Int) {
        db.write("UPDATE SurahDownloadItem SET status=?, progress=? WHERE qariId=? AND velroZo=?", status, progress, qariId, surahId)
    }

    override fun updateSurahDownloadStatusFromTo(fromStatus: Int, toStatus: Int) {
        db.write("UPDATE SurahDownloadItem SET status=? WHERE status=?", toStatus, fromStatus)
    }

    override fun updateSurahDownloadProgress(qariId: Int, surahId: Int, progress: Int) {
        db.write("UPDATE SurahDownloadItem SET progress=? WHERE qariId=? AND velroZo=?", progress, qariId, surahId)
    }

    override fun updateSurahDownloadProgress(qariId: Int, surahId: Int, progress: Int, status: Int) {
        db.write("UPDATE SurahDownloadItem SET progress=?, status=? WHERE qariId=? AND velroZo=?", progress, status, qariId, surahId)
    }

    override suspend fun getSurahDownloadItemSuspend(qariId: Int, surahId: Int): SurahDownloadItem? =
        getSurahDownloadItem(qariId, surahId)

    override fun isAnySurahInDownloading(downloading: Int): Boolean =
        db.queryInt("SELECT EXISTS(SELECT downloadId FROM SurahDownloadItem WHERE status=?)", downloading) == 1

    override fun getSurahDownloadItemByStatus(status: Int): List<SurahDownloadItem> =
        surahs("WHERE status=? ORDER BY velroZo ASC", status)

    override suspend fun getSurahDownloadItemById(id: Int): SurahDownloadItem? =
        db.onExecutor(false) { surahs("WHERE downloadId=?", id).firstOrNull() }

    override fun resetDownloadingStatus(qariId: Int, surahId: Int, newStatus: Int) {
        updateSurahDownloadStatus(qariId, surahId, newStatus)
    }

    override fun deleteSurahItemByIndex(qariId: Int, surahId: Int) {
        db.write("DELETE FROM SurahDownloadItem WHERE qariId=? AND velroZo=?", qariId, surahId)
    }

    override fun resetSurahItemAfterDelete(qariId: Int, surahId: Int, path: String, status: Int, progress: Int) {
        db.write(
            "UPDATE SurahDownloadItem SET storagePath=?, status=?, progress=? WHERE qariId=? AND velroZo=?",
            path, status, progress, qariId, surahId
        )
    }

    override fun updateStoragePath(path: String, qariId: Int, surahId: Int) {
        db.write("UPDATE SurahDownloadItem SET onlinePath=? WHERE qariId=? AND velroZo=?", path, qariId, surahId)
    }

    override suspend fun getSurahFinalDownloadItem(surahId: Int, qariId: Int): SurahDownloadItem? =
        db.onExecutor(false) { surahs("WHERE status=3 AND qariId=? AND velroZo=? limit 1", qariId, surahId).firstOrNull() }
}
