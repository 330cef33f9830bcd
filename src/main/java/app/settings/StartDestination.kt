package app.settings

/**
 * The screen the app moves on to after the splash.
 */
enum class StartDestination {
    Main,
    Boarding,
    LanguageTutorial
}
