package app.data

/**
 * The files that import RemoteConfigRepository from app.data (such as SplashViewModel) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
