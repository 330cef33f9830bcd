/*
 * Builds the playback description for one surah with the last selected reciter. It prefers a
 * finished download for that surah and reciter, and otherwise forms a streaming URL from the
 * reciter's base address.
 */
package app.surah

import app.data.DownloadRepositoryImpl
import app.data.PrefRepository
import app.data.SurahRepository
import app.download.DownloadRepository
import app.player.SurahPlayback
import app.valrolix.QariRepository
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.QariDao

class SurahInfoLoader(
    prefRepository: PrefRepository,
    val surahRepository: SurahRepository,
    private val downloadRepository: DownloadRepository,
    private val qariDao: QariDao,
    private val qariRepository: QariRepository
) {

    suspend fun loadSurahInfo(index: Int): SurahPlayback? {
        // index is 0-based; an out-of-range index or an unknown reciter yields null.
        if (index < 0 || index >= surahRepository.getSurahs().size) return null

        val selectedQariId = qariRepository.getLastQariId()

        // Download records are keyed by the 1-based surah number, so index 0 looks up 1.
        val velroZo = index + 1
        // The cast throws ClassCastException unless the repository is a DownloadRepositoryImpl.
        val downloadRepositoryImpl = downloadRepository as DownloadRepositoryImpl
        val downloadItem: SurahDownloadItem? =
            downloadRepositoryImpl.downloadDao.getSurahFinalDownloadItem(velroZo, selectedQariId)

        val qariNamesNode: QariNamesNode = qariDao.getQariById(selectedQariId) ?: return null

        val surah = surahRepository.getSurahs()[index]

        return if (downloadItem != null && downloadItem.storagePath != null) {
            val pathToUse = downloadItem.storagePath ?: downloadItem.onlinePath ?: ""
            SurahPlayback(
                transliteration = surah.text,
                arabic = surah.arabc,
                audioUrl = pathToUse,
                surahNumber = downloadItem.velroZo - 1, // download items keep a 1-based surah index
                reciterName = qariNamesNode.name,
                reciterId = downloadItem.qariId,
                isOffline = true
            )
        } else {
            // In the online case the placeholder *##* in the base address is replaced by the
            // zero-padded number, and any failure leaves an empty URL.
            val surahStrNo = getSurahStrNo(surah.surah_index)
            val audioUrl = runCatching {
                qariNamesNode.base_address.replace("*##*", surahStrNo)
            }.getOrNull()
            SurahPlayback(
                transliteration = surah.text,
                arabic = surah.arabc,
                audioUrl = audioUrl ?: "",
                surahNumber = surah.surah_index,
                reciterName = qariNamesNode.name,
                reciterId = selectedQariId,
                isOffline = false
            )
        }
    }

    /**
     * Pads index + 1 to three digits: index 0 gives "001", 9 gives "010", 113 gives "114".
     */
    private fun getSurahStrNo(index: Int): String {
        val surahNoStr = (index + 1).toString()
        return when (index + 1) {
            in 0..9 -> "00$surahNoStr"
            in 10..99 -> "0$surahNoStr"
            else -> surahNoStr
        }
    }
}
