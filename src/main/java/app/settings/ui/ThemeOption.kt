package app.settings.ui

/**
 * The app theme the settings screen offers: follow the system, or always light or dark.
 */
sealed interface ThemeOption

object SystemThemeOption : ThemeOption

object LightThemeOption : ThemeOption

object DarkThemeOption : ThemeOption
