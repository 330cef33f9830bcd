/*
 * Deletes the download row keyed by the item's velroZo and qariId; the repository must be a
 * DownloadRepositoryImpl or the cast throws.
 */
package app.startup2

import app.data.DownloadRepositoryImpl
import free.alquran.holyquran.misc.SurahDownloadItem
import repository.DownloadRepository

suspend fun deleteSurahItemCoroutine(
    downloadRepository: DownloadRepository,
    surahItem: SurahDownloadItem
) {
    (downloadRepository as DownloadRepositoryImpl).downloadDao.deleteSurahItemByIndex(surahItem.velroZo, surahItem.qariId)
}
