package repository

/**
 * The files that import RemoteConfigRepository from repository (such as CityManager) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
