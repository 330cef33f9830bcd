package app.data

import app.repository.RemoteConfigRepository

/**
 * Gives the settings and premium screens the remote config they are driven by.
 */
class SettingsRepository(val configSource: RemoteConfigRepository) {

    /** Whether onboarding variant 2 may offer the 31% subscription: the remote `offer31_enabled`. */
    val offer31Enabled: Boolean
        get() = (configSource as RemoteConfigRepoImpl).remoteConfig.getBoolean("offer31_enabled")
}
