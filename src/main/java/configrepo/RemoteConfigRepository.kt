package configrepo

/**
 * The files that import RemoteConfigRepository from configrepo (such as VelroZoFragment) get app.repository.RemoteConfigRepository.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
