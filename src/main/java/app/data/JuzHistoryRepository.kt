/*
 * Records when each juz was last opened. A juz that already has history gets a new timestamp; a
 * juz without history gets a new row.
 */
package app.data

import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.JuzHistoryItem

class JuzHistoryRepository(private val historyDao: HistoryDao) {
    suspend fun saveJuzHistory(juzIndex: Int) {
        // Both branches stamp System.currentTimeMillis(), so saving a juz again updates its row
        // instead of adding a second one.
        val doesJuzHistoryExist = historyDao.doesJuzHistoryExists(juzIndex)
        if (doesJuzHistoryExist) {

            val currentTimeMillis = System.currentTimeMillis()

            //Lets update history
            historyDao.updateJuzHistoryItem(currentTimeMillis, juzIndex)
        } else {

            val juzHistoryItem = JuzHistoryItem(juzIndex = juzIndex, timeStamp = System.currentTimeMillis())

            //Lets add history
            historyDao.addJuzHistoryItem(juzHistoryItem)
        }
    }
}
