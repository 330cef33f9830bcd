/*
 * Marks a finished surah download in the database with status 3, then on the main thread passes
 * the downloader and surah number to AdUtils.showCounterAds.
 */
package app.data

import app.ads.AdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurahCompletedAction(
    val parent: SurahDownloader,
    val surahNumber: String,
) {
    suspend fun run() {
        (parent.downloadRepository as DownloadRepositoryImpl).downloadDao.updateSurahDownloadStatus(3, surahNumber.toInt())
        withContext(Dispatchers.Main) {
            AdUtils.showCounterAds(parent, surahNumber)
        }
    }
}
