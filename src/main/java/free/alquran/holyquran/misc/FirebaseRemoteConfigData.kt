/*
 * Configures the Firebase Remote Config singleton with a zero minimum fetch interval, so every
 * fetch may reach the server, and registers defaults from an XML resource.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import free.alquran.holyquran.R

@Keep
class FirebaseRemoteConfigData() {
    private lateinit var remoteConfig: FirebaseRemoteConfig

    fun init(): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()
        // Neither async call is awaited, so the instance is returned before they complete.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.default_config)
        return remoteConfig
    }
}
