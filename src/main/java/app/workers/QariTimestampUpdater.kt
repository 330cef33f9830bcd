/*
 * Passes the current epoch milliseconds to the qari DAO's bulk timestamp update, through the work
 * manager's qari repository.
 */
package app.workers

import app.prayer.settings.QariRepository
import free.alquran.holyquran.workerPackg.DataSyncWorkManager

class QariTimestampUpdater(
    private val workManager: DataSyncWorkManager,
) {

    suspend fun updateTimestamps() {
        val repo =
            workManager.qariRepository as QariRepository

        repo.qariDao.updateAllQarisTimeStamp(System.currentTimeMillis())
    }
}
