package repo

/**
 * The files that import RemoteConfigRepo from repo (such as NewProXActivity) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepo = app.repository.RemoteConfigRepository
