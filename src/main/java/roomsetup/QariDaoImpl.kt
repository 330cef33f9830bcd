// The original stands in app/quran/qari/QariDaoImpl.kt (its RoomDb_Impl constructor), a merged class of shared slots that does not build yet.
package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.QariBasicData
import free.alquran.holyquran.room.QariDao
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * QariDao over the QariList table, whose purchase column holds the premium flag (1 or 0).
 */
class QariDaoImpl(private val db: RoomDb_Impl) : QariDao {

    /**
     * name, base_address and subText are NOT NULL in the schema, so the !! holds for rows stored
     * in this table.
     */
    private fun row(c: Cursor) = QariNamesNode(
        c.int("id"), c.text("name")!!, c.text("base_address")!!, c.text("subText")!!, c.int("purchase"), c.long("timeStamp")
    )

    /**
     * Unlike the history and city inserts, the id is bound as given. An item whose id already
     * exists replaces that whole row, including its purchase flag and timeStamp. The whole list
     * runs in one transaction.
     */
    override suspend fun insertQariData(qariNames: List<QariNamesNode>) {
        db.onExecutor(true) {
            db.write(
                "INSERT OR REPLACE INTO `QariList` (`id`,`name`,`base_address`,`subText`,`purchase`,`timeStamp`) VALUES (?,?,?,?,?,?)",
                qariNames.map { arrayOf(it.id, it.name, it.base_address, it.subText, it.purchase, it.timeStamp) }
            )
        }
    }

    override suspend fun deleteQariData() {
        db.onExecutor(true) { db.write("DELETE FROM QariList") }
    }

    /**
     * Reads only id, purchase and timeStamp, sorted by id. An empty table gives an empty list,
     * never null.
     */
    override suspend fun getQariDataList(): List<QariBasicData>? = db.onExecutor(false) {
        db.queryList("SELECT id,purchase,timeStamp FROM QariList ORDER BY id ASC", arrayOf()) {
            QariBasicData(it.int("id"), it.int("purchase"), it.long("timeStamp"))
        }
    }

    /**
     * count(*) always returns one row, so the 0 fallback covers only a null result.
     */
    override suspend fun countQari(): Int = db.onExecutor(false) { db.queryInt("select count (*) from QariList") ?: 0 }

    /**
     * Not suspending and not run through onExecutor, so it writes on the calling thread. It sets
     * purchase to 1 on every row.
     */
    override fun updatePremiumQari() {
        db.write("UPDATE QariList SET purchase = 1")
    }

    /**
     * An id with no matching row changes nothing.
     */
    override suspend fun updateQariPremiumCancelled(id: Int) {
        db.onExecutor(true) { db.write("UPDATE QariList SET purchase = 0 WHERE id = ?", id) }
    }

    override suspend fun updateQariPremiumValue(id: Int) {
        db.onExecutor(true) { db.write("UPDATE QariList SET purchase = 1 WHERE id = ?", id) }
    }

    override suspend fun getQariById(id: Int): QariNamesNode? = db.onExecutor(false) {
        db.queryList("SELECT * FROM QariList WHERE id = ?", arrayOf(id), ::row).firstOrNull()
    }

    override suspend fun updateQariTimeStamp(id: Int, timeStamp: Long) {
        db.onExecutor(true) { db.write("UPDATE QariList SET timeStamp = ? WHERE id = ?", timeStamp, id) }
    }

    override suspend fun updateAllQarisTimeStamp(timeStamp: Long) {
        db.onExecutor(true) { db.write("UPDATE QariList SET timeStamp = ?", timeStamp) }
    }

    /**
     * The whole table is re-read, in no set order, each time QariList changes.
     */
    override fun getQariData(): LiveData<List<QariNamesNode>?> =
        db.live("QariList") { db.queryList("select * from QariList", arrayOf(), ::row) }
}
