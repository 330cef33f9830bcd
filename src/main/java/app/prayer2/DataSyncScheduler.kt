/*
 * Runs on startup to enqueue DataSyncWorkManager at most once. It counts the stored cities and
 * qari, decides whether a sync is needed, and hands WorkManager a unique request named
 * sync_worker_uuid with KEEP, so a sync already queued or running is left in place.
 */
package app.prayer2

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cities.CitiesRepositoryImpl
import app.prayer.settings.QariRepository
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.workerPackg.DataSyncWorkManager

/**
 * Starts the background data-sync worker if needed.
 */
suspend fun StartupViewModel.dataSyncScheduler(isCalledFromSplash: Boolean) {
    val citiesExist = ((citiesRepository as CitiesRepositoryImpl).citiesDao as CitiesDao).countCities() != 0
    // Qari are only counted when cities exist
    val qariExist = citiesExist && (qariRepository as QariRepository).qariDao.countQari() != 0

    // From the splash, sync runs only if either table is empty. From anywhere else it always runs.
    val shouldSync =
        !citiesExist || !qariExist || !isCalledFromSplash

    if (!shouldSync) return

    WorkManager.getInstance(dataRepo.context)
        .enqueueUniqueWork(
            "sync_worker_uuid",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DataSyncWorkManager::class.java).build()
        )
}
