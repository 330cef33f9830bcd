/*
 * Starts the background sync of cities and qaris through WorkManager when either table is empty or
 * skipIfPresent is false; otherwise it only logs.
 */
package app.startup2

import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cities.CitiesRepositoryImpl
import free.alquran.holyquran.workerPackg.DataSyncWorkManager
import qari.QariRepository
import app.settings.SyncCitiesAndQariDataUseCase

suspend fun syncCitiesAndQaris(context: SyncCitiesAndQariDataUseCase, skipIfPresent: Boolean): Int {
    // The worker is skipped only when both tables already hold data and skipping was requested
    return if ((context.citiesRepository as CitiesRepositoryImpl).citiesDao.countCities() == 0 ||
        (context.qariRepository as QariRepository).qariDao.countQari() == 0 ||
        !skipIfPresent
    ) {
        val workManager = WorkManager.getInstance(context.appContext)
        // The fixed unique name with KEEP means a sync already queued or running under that name
        // is left alone and no second request is added, so repeated calls do not pile up requests.
        workManager.enqueueUniqueWork(
            "sync_worker_uuid",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DataSyncWorkManager::class.java)
                .build()
        )
        Log.d("cvrrr", "SyncCitiesAndQariDataUseCase startWorker")
    } else {
        Log.d("cvrrr", "SyncCitiesAndQariDataUseCase startWorker else")
    }
}
