package musicstate

/**
 * The files that import MusicState from musicstate (such as PlayerUIState) get app.music.MusicState.
 */
typealias MusicState = app.music.MusicState
