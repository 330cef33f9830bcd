package app.config

/**
 * The files that import RemoteConfigRepository from app.config (such as AppDependencies) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
