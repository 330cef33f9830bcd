package app.data

import app.repository.RemoteConfigRepository

/**
 * Gives the settings and premium screens the remote config they are driven by.
 */
class SettingsRepository(val configSource: RemoteConfigRepository)
