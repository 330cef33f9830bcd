package app.repository

import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues

/**
 * Read side of the remote config: the A/B variants and the parsed app config. RemoteConfigRepoImpl
 * backs it with Firebase Remote Config.
 */
interface RemoteConfigRepository {
    fun getMainPremiumVariant(): Int

    fun getSettingPremiumVariant(): Int

    fun getAdsVariant(): Int

    fun getRemoteABCheck(): Int

    /** Applies the fetch settings and defaults, then fetches and activates the remote values. */
    suspend fun loadFirebaseRemoteConfig()

    fun getRemoteValues(): RemoteValues

    /** [getRemoteValues] under the name the settings screen's link look-ups call it by. */
    fun currentValues(): RemoteValues = getRemoteValues()
}
