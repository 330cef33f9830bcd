package settings

/**
 * The files that import AzanSettings from settings (such as CounterActivtiy) get azan.AzanSettings.
 */
typealias AzanSettings = azan.AzanSettings
