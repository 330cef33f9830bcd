package remoteconfigdata

/**
 * The files that import RemoteConfigRepoImpl from remoteconfigdata (such as CleanBookMarkFragment) get app.data.RemoteConfigRepoImpl.
 */
typealias RemoteConfigRepoImpl = app.data.RemoteConfigRepoImpl
