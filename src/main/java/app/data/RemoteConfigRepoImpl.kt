/*
 * Serves A/B variant numbers and a JSON app config from Firebase Remote Config.
 * loadFirebaseRemoteConfig sets fetch limits, registers defaults, then fetches and activates. The
 * getters only read values that are already active, so they match the server only after that call
 * has finished. getAdsVariant also updates the shared AppUtils.isDefaultAdsVariant flag, and
 * getRemoteValues turns any parse failure into a default RemoteValues.
 */
package app.data

import android.util.Log
import app.ads.AdUtils
import app.domain.RemoteConfigRepository
import app.logging.AppLogger
import app.util2.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues
import kotlinx.coroutines.tasks.await

class RemoteConfigRepoImpl(val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository {

    override fun getMainPremiumVariant() =
        remoteConfig.getLong("main_premium_variant").toInt().also {
            AppLogger.log("getMainPremiumVariant: $it")
        }

    override fun getSettingPremiumVariant() =
        remoteConfig.getLong("setting_premium_variant").toInt().also {
            AppLogger.log("getSettingPremiumVariant: $it")
        }

    override fun getAdsVariant() =
        remoteConfig.getLong("ads_variant").toInt().also {
            AppLogger.log("getAdsVariant: $it")
            // A value of 0, the default registered below, marks the default ads variant; a fetched
            // 2 sets the flag false.
            AppUtils.isDefaultAdsVariant = it == 0
        }

    override fun getRemoteABCheck() =
        remoteConfig.getLong("home_ads_variant").toInt().also {
            AppLogger.log("getRemoteABCheck: $it")
        }


    override suspend fun loadFirebaseRemoteConfig() {
        Log.i("fetchAdConfigFromRemote", "loadFirebaseRemoteConfig: called $remoteConfig")
        try {
            // Fetches give up after 3 seconds, and any fetch within 180 seconds (3 * 60) of the
            // last one is served from cache.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(3)
                .setMinimumFetchIntervalInSeconds(3 * 60).build()
            remoteConfig.setConfigSettingsAsync(configSettings).await()
            // These defaults answer for keys the server lacks and for reads before any activation;
            // Al_Quran_Config has no default here.
            val hashMap = mapOf(
                "show_new_language" to true,
                "ads_variant" to 0,
                "home_ads_variant" to 0,
                "main_premium_variant" to 0,
                "onboarding_premium_variant" to 0,
                "setting_premium_variant" to 0
            )
            remoteConfig.setDefaultsAsync(hashMap).await()
            val result = remoteConfig.fetchAndActivate().await()
            AdUtils.log("remote $result")
            Log.i("fetchAdConfigFromRemote", "loadFirebaseRemoteConfig: Completed")
        } catch (e: Exception) {
            // Failures are only logged, and the getters keep returning whatever values were active
            // before.
            Log.i("fetchAdConfigFromRemote", "loadFirebaseRemoteConfig: Exceptio n $e")
        }

    }

    override fun getRemoteValues(): RemoteValues {
        val remote = remoteConfig
        try {
            val result: RemoteValues? = Gson().fromJson(
                remote.getString("Al_Quran_Config"),
                RemoteValues::class.java
            )
            Log.d("RemoteConfigRepo", "getRemoteValuesfinal: good $remote $result")

            // A null parse result makes !! throw, and the catch below turns that into a default
            // RemoteValues.
            return result!!

        } catch (e: Exception) {
            Log.d("RemoteConfigRepo", "getRemoteValuesfinal Excetion = $e")
            return RemoteValues()
        }
    }

}
