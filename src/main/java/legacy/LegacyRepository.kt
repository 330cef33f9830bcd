package legacy

/**
 * The files that name LegacyRepository from legacy (such as AppRepository) get app.azan.CityManager.
 */
typealias LegacyRepository = app.azan.CityManager
