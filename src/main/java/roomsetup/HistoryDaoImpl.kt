// The original stands in shared/LazyViewModel.kt (kind 13), a merged class that does not build yet.
package roomsetup

import android.database.Cursor
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.JuzHistoryItem
import free.alquran.holyquran.room.RoomDb_Impl
import free.alquran.holyquran.room.SurahHistoryItem
import kotlinx.coroutines.flow.Flow

/**
 * HistoryDao over the SurahHistoryItem and JuzHistoryItem tables; the flows give the 20 newest.
 */
class HistoryDaoImpl(private val db: RoomDb_Impl) : HistoryDao {

    /**
     * Columns are read by name, so this fits any query that returns id, velroZo and timeStamp. A
     * missing column throws instead of reading a wrong index.
     */
    private fun surah(c: Cursor) = SurahHistoryItem(c.int("id"), c.int("velroZo"), c.long("timeStamp"))

    private fun juz(c: Cursor) = JuzHistoryItem(c.int("id"), c.int("juzIndex"), c.long("timeStamp"))

    /**
     * EXISTS returns a single row holding 0 or 1, so only a match yields true. The query runs on
     * the query executor, not in a transaction.
     */
    override suspend fun doesSurahHistoryExists(index: Int): Boolean = db.onExecutor(false) {
        db.queryInt("Select EXISTS(SELECT * FROM SurahHistoryItem WHERE velroZo=? )", index) == 1
    }

    /**
     * The time is set on every row with that velroZo. An index with no row changes nothing and
     * raises no error.
     */
    override suspend fun updateSurahHistoryItem(time: Long, index: Int) {
        db.onExecutor(true) { db.write("UPDATE SurahHistoryItem SET timeStamp=? WHERE velroZo=?", time, index) }
    }

    /**
     * nullif turns an id of 0 into NULL, so SQLite picks a new key. A non-zero id already in the
     * table aborts the insert, and the constraint error leaves this call.
     */
    override suspend fun addSurahHistoryItem(item: SurahHistoryItem) {
        db.onExecutor(true) {
            db.write(
                "INSERT OR ABORT INTO `SurahHistoryItem` (`id`,`velroZo`,`timeStamp`) VALUES (nullif(?, 0),?,?)",
                item.id, item.velroZo, item.timeStamp
            )
        }
    }

    /**
     * Room re-runs the query each time SurahHistoryItem changes and emits the 20 rows with the
     * largest timeStamp, newest first.
     */
    override fun getSurahHistoryItemsFlow(): Flow<List<SurahHistoryItem?>?> =
        db.flow("SurahHistoryItem", "select * from SurahHistoryItem order by `timeStamp` DESC limit 20", arrayOf(), ::surah)

    /**
     * Not suspending, so it queries on the calling thread. It returns null when no row has that
     * velroZo.
     */
    override fun getSurahHistoryItem(velroZo: Int): SurahHistoryItem? =
        db.queryList("Select * from SurahHistoryItem where velroZo=?", arrayOf(velroZo), ::surah).firstOrNull()

    /**
     * Follows the same key rule as addSurahHistoryItem: id 0 gets a new key, and an id already
     * taken aborts.
     */
    override suspend fun addJuzHistoryItem(item: JuzHistoryItem) {
        db.onExecutor(true) {
            db.write(
                "INSERT OR ABORT INTO `JuzHistoryItem` (`id`,`juzIndex`,`timeStamp`) VALUES (nullif(?, 0),?,?)",
                item.id, item.juzIndex, item.timeStamp
            )
        }
    }

    override suspend fun doesJuzHistoryExists(index: Int): Boolean = db.onExecutor(false) {
        db.queryInt("Select EXISTS(SELECT * FROM JuzHistoryItem WHERE juzIndex=? )", index) == 1
    }

    override suspend fun updateJuzHistoryItem(time: Long, index: Int) {
        db.onExecutor(true) { db.write("UPDATE JuzHistoryItem SET timeStamp=? WHERE juzIndex=?", time, index) }
    }

    override fun getJuzHistoryItemsFlow(): Flow<List<JuzHistoryItem?>?> =
        db.flow("JuzHistoryItem", "select * from JuzHistoryItem order by `timeStamp` DESC limit 20", arrayOf(), ::juz)
}
