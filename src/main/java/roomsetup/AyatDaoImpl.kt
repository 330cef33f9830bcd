// The original, app.session2.PremiumDialogBinding, is not in the tree; only its query callable app/download/dao/AyatDownloadedQuery.java stands.
package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.room.AyatDao
import free.alquran.holyquran.room.AyatDownloadedItem
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * AyatDao over the AyatDownloadedItem table; an id of 0 is given a new key on insert.
 */
class AyatDaoImpl(private val db: RoomDb_Impl) : AyatDao {

    /**
     * Builds one item from the current cursor row; every text column except none may be null here,
     * since a null ayatId, qariId, onlinePath or storagePath throws at the !! instead of yielding
     * an item.
     */
    private fun row(c: Cursor) = AyatDownloadedItem(
        c.int("id"), c.text("ayatId")!!, c.text("qariId")!!, c.int("pageNumber"), c.text("onlinePath")!!, c.text("storagePath")!!
    )

    /**
     * Each item becomes one bound row; with INSERT OR REPLACE, an item whose non-zero id already
     * exists overwrites that row.
     */
    override fun addNewAyatDownloadModel(vararg ayatDownloadedIte: AyatDownloadedItem) {
        db.write(
            "INSERT OR REPLACE INTO `AyatDownloadedItem` (`id`,`ayatId`,`qariId`,`pageNumber`,`onlinePath`,`storagePath`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?)",
            ayatDownloadedIte.map { arrayOf(it.id, it.ayatId, it.qariId, it.pageNumber, it.onlinePath, it.storagePath) }
        )
    }

    /**
     * EXISTS yields 1 when some row matches both ids and 0 otherwise, so true means that reciter
     * has that ayat.
     */
    override fun doesAyatExist(ayatId: String, qariId: String): Boolean =
        db.queryInt("SELECT EXISTS(SELECT * FROM AyatDownloadedItem WHERE ayatId=? AND qariId=?)", ayatId, qariId) == 1

    /**
     * Several reciters can hold rows for one ayatId; only the first row the query returns is
     * emitted, and null when there is none.
     */
    override fun getAyatsOfPageLive(ayahId: Int): LiveData<AyatDownloadedItem?> =
        db.live("AyatDownloadedItem") {
            db.queryList("select * from AyatDownloadedItem where ayatId=?", arrayOf(ayahId), ::row).firstOrNull()
        }

    /**
     * Matching both ayatId and qariId narrows the result to one reciter's row; null when that pair
     * is absent.
     */
    override fun getAyatDownloadedItem(id: String, qariId: String): AyatDownloadedItem? =
        db.queryList("select * from AyatDownloadedItem where ayatId=? and qariId=?", arrayOf(id, qariId), ::row).firstOrNull()

    /**
     * Each read of this property builds a new LiveData over the whole table.
     */
    override val allAyatsDownloadedLive: LiveData<List<AyatDownloadedItem?>?>
        get() = db.live("AyatDownloadedItem") { db.queryList("Select * from AyatDownloadedItem", arrayOf(), ::row) }

    /**
     * Returns every reciter's rows for the page; an empty list when none match.
     */
    override fun getAyatsOfPage(id: Int): List<AyatDownloadedItem?> =
        db.queryList("select * from AyatDownloadedItem where pageNumber=?", arrayOf(id), ::row)
}
