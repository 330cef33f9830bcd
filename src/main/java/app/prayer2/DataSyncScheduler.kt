package app.prayer2

import app.cities.CitiesRepositoryImpl
import V2.a_2
import app.prayer.settings.QariRepository
import app.util5.q
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.workerPackg.DataSyncWorkManager

/**
 * Starts the background data-sync worker if needed.
 */
suspend fun StartupViewModel.dataSyncScheduler(isCalledFromSplash: Boolean) {
    val citiesExist = ((citiesRepository as CitiesRepositoryImpl).citiesDao as CitiesDao).countCities() != 0
    // Qari are only counted when cities exist
    val qariExist = citiesExist && (qariRepository as QariRepository).qariDao.countQari() != 0

    // Called from splash, a sync runs only when cities or qari are missing. Any other caller
    // always schedules it.
    val shouldSync =
        !citiesExist || !qariExist || !isCalledFromSplash

    if (!shouldSync) return

    q.c(dataRepository.contextWrapper)
        .b(
            "sync_worker_uuid",
            2,
            a_2(DataSyncWorkManager::class.java).n()
        )
}
