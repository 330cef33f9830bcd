package rating

/**
 * The files that import AzanSettings from rating (such as AudioPlayerFragment) get azan.AzanSettings.
 */
typealias AzanSettings = azan.AzanSettings
