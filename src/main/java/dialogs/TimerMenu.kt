package dialogs

/**
 * The files that import TimerMenu from dialogs (such as AudioPlayerFragment) get app.dialogs.TimerMenu.
 */
typealias TimerMenu = app.dialogs.TimerMenu
