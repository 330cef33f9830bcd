package app.startup2

import free.alquran.holyquran.room.AzanDao
import app.data.DownloadRepositoryImpl
import app.session2.PermissionBottomSheet

suspend fun resetDownloadingStatusCoroutine(context: PermissionBottomSheet) {
    val downloadRepository = context.downloadRepository as DownloadRepositoryImpl
    val azanDao = context.azanRepository as AzanDao

    // Both azan and surah download statuses are reset before the caller is notified through
    // onStatusesReset.
    azanDao.resetDownloadingStatuses(
        "AZAN_DOWNLOADING", "AZAN_ONLINE"
    )
    downloadRepository.downloadDao.resetDownloadingStatus(
        3, 0, 0
    )
    context.onStatusesReset()
}
