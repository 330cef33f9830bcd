/*
 * Builds the audio URL and download record for one surah from the last-selected qari, and passes
 * both to the downloader with the surah's text.
 */
package app.download

import app.data.DownloadRepositoryImpl
import app.data.SurahDownloader
import app.data.SurahRepository
import domain.QariDataSource
import free.alquran.holyquran.misc.ItemSurah
import free.alquran.holyquran.misc.SurahDownloadItem
import qari.QariRepository
import repository.DownloadRepository

class SurahDownloadViewModel(
    private val downloadRepository: DownloadRepository,
    private val downloadController: SurahDownloader,
    private val qariRepository: QariDataSource,
    private val surahRepository: SurahRepository,
) {

    suspend fun downloadSurah(surahId: Int) {
        // surahId is a zero-based index into the surah list; the stored surah number is surahId +
        // 1.
        val surah = surahRepository.getSurahs()[surahId] as ItemSurah

        val repository = qariRepository as QariRepository
        // Without a row for the last qari id the call returns and nothing is downloaded.
        val base = repository.qariDao.getQariById(repository.getLastQariId()) ?: return

        val baseUrl = base.base_address

        val number = surahId + 1

        // Surah numbers in the URL are zero-padded to three digits
        val surahNumber = when {
            number in 0..9 -> "00$number"

            number in 10..99 -> "0$number"

            else -> "$number"
        }

        val replaced = baseUrl.replace("*##*", surahNumber)

        val surahUrl = "$replaced.mp3"

        val lastQariId = repository.getLastQariId()

        val existingItem =
            (downloadRepository as DownloadRepositoryImpl).downloadDao.getSurahDownloadItem(surahId + 1, lastQariId)

        // An existing record for this surah and qari is passed on unchanged, keeping its stored
        // URL instead of the one built here.
        val surahItem = existingItem
            ?: SurahDownloadItem(
                -1,
                surahId + 1,
                2,
                -1,
                surahUrl,
                null,
                lastQariId,
            )

        downloadController.startDownload(surah.text, surahItem)
    }
}
