/*
 * Records status 4 for a failed surah download, then on the main thread re-queues that surah's
 * current component, or stops the whole download when the downloader returns none.
 */
package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurahFailedAction(
    val parent: SurahDownloader,
    val surahNumber: String,
) {
    suspend fun run() {
        (parent.downloadRepository as DownloadRepositoryImpl).downloadDao.updateSurahDownloadStatus(4, surahNumber.toInt())
        withContext(Dispatchers.Main) {
            val component = parent.currentSurahComponent(surahNumber) ?: return@withContext parent.stopDownload()

            parent.downloadQueue.forceEnqueue(component, surahNumber)
        }
    }
}
