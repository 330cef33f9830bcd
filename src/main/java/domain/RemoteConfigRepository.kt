package domain

/**
 * The files that import RemoteConfigRepository from domain (such as AlarmCoordinator) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
