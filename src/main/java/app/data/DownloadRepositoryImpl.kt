/*
 * Implements DownloadRepository by forwarding each surah download-status update, unchanged, to the
 * Room DownloadDao's suspend update.
 */
package app.data

import domain.DownloadRepository
import free.alquran.holyquran.room.DownloadDao

class DownloadRepositoryImpl(val downloadDao: DownloadDao):
    DownloadRepository {
    override suspend fun updateSurahDownloadStatus(
        downloadStatus: Int,
        velroZo: Int,
        qariId: Int
    ) {
        downloadDao.updateSurahDownloadStatusSuspend(downloadStatus, velroZo, qariId)
    }
}
