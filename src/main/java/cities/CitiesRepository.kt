package cities

/**
 * The files that import CitiesRepository from cities (such as DataSyncWorkManager) get app.cities.CitiesRepository.
 */
typealias CitiesRepository = app.cities.CitiesRepository
