package app.startup2

import free.alquran.holyquran.room.AzanDao
import app.data.DownloadRepositoryImpl
import app.settings.ResetDownloadStatusUseCase

suspend fun resetDownloadingStatusCoroutine(context: ResetDownloadStatusUseCase) {
    val downloadRepository = context.downloadRepository as DownloadRepositoryImpl
    val azanDao = context.azanRepository as AzanDao

    // Both azan and surah download statuses are reset before this returns to the caller.
    azanDao.resetDownloadingStatuses(
        "AZAN_DOWNLOADING", "AZAN_ONLINE"
    )
    downloadRepository.downloadDao.resetDownloadingStatus(
        3, 0, 0
    )
}
