package storage

import free.alquran.holyquran.room.DownloadDao
import model.DownloadSurahInfo

/** Persists the status of tracked surah downloads into the surah download table. */
class DownloadStore(private val downloadDao: DownloadDao) {

    fun update(info: DownloadSurahInfo) {
        downloadDao.updateSurahDownloadStatus(info.id, info.status)
    }
}
