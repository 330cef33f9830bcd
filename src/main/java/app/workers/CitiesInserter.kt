/*
 * Writes the supplied city list into the cities DAO reached through the work manager.
 */
package app.workers

import app.core.DaoHolder
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.workerPackg.DataSyncWorkManager

class CitiesInserter(
    private val workManager: DataSyncWorkManager,
    private val cities: ArrayList<Any>,
) {

    /**
     * Either cast throws ClassCastException unless the repository is a DaoHolder whose target is a
     * CitiesDao.
     */
    suspend fun insertCities() {
        ((workManager.citiesRepository as DaoHolder)
            .target as CitiesDao)
            .insertCitiesData(cities)
    }
}
