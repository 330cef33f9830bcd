/*
 * Backs CitiesRepository with CitiesDao: the count comes straight from the DAO, and a single city
 * is inserted as a one-item list.
 */
package app.cities

import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.room.CitiesDao

class CitiesRepositoryImpl(val citiesDao: CitiesDao) : CitiesRepository {

    /** Counts only cities that have a name. */
    override fun getCities(): Int = citiesDao.countCities()

    override suspend fun insertCities(city: CitiesData) {
        citiesDao.insertCitiesData(listOf(city))
    }
}
