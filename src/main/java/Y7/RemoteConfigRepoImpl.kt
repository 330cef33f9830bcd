package Y7

/**
 * The files that import RemoteConfigRepoImpl from Y7 (such as MainNewPaywallActivity) get app.data.RemoteConfigRepoImpl.
 */
typealias RemoteConfigRepoImpl = app.data.RemoteConfigRepoImpl
