package theme

/**
 * The files that name DarkThemeUtils from theme (such as AudioDownloadViewModel) get android.content.SharedPreferences.
 */
typealias DarkThemeUtils = android.content.SharedPreferences
