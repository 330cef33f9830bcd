package config

/**
 * The files that import RemoteConfigRepository from config (such as ConfigHolder) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
