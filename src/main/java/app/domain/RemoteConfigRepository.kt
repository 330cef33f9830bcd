package app.domain

/**
 * The remote config repository, under the package RemoteConfigRepoImpl imports it from.
 */
typealias RemoteConfigRepository = app.repository.RemoteConfigRepository
