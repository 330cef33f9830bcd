package app.music.ui

/**
 * The files that import MusicState from app.music.ui (such as MediaNotificationManager) get app.music.MusicState.
 */
typealias MusicState = app.music.MusicState
