/*
 * Keeps one history row per surah along with the time it was last opened: saveSurahHistory
 * refreshes the timestamp when a row exists and inserts a new row otherwise.
 */
package app.data

import free.alquran.holyquran.misc.ItemSurah
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.SurahHistoryItem

class SurahHistoryRepo(val historyDao: HistoryDao) {
    /** Saves the surah opened from the surah list (saveSurahHistory of its index). */
    suspend fun addToHistory(surah: ItemSurah) = saveSurahHistory(surah.surah_index)

    suspend fun saveSurahHistory(surahId: Int) {
        // Stored ids are one more than the incoming index, so surahId 0 is stored as 1; the
        // existence check and both writes use the same shifted id.
        if (historyDao.doesSurahHistoryExists(surahId + 1)) {
            historyDao.updateSurahHistoryItem(System.currentTimeMillis(), surahId + 1)
        } else {
            val surahHistoryItem =
                SurahHistoryItem(
                    velroZo = surahId + 1,
                    timeStamp = System.currentTimeMillis()
                )
            historyDao.addSurahHistoryItem(surahHistoryItem)
        }
    }
}
