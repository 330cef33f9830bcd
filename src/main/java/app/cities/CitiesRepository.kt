package app.cities

import free.alquran.holyquran.model.CitiesData

/**
 * The cities table as the sync worker sees it: how many rows it has, and adding one city.
 */
interface CitiesRepository {
    fun getCities(): Int

    suspend fun insertCities(city: CitiesData)
}
