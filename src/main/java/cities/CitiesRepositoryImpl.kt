package cities

/**
 * The files that import CitiesRepositoryImpl from cities (such as SyncCitiesAndQariCoroutine) get app.cities.CitiesRepositoryImpl.
 */
typealias CitiesRepositoryImpl = app.cities.CitiesRepositoryImpl
