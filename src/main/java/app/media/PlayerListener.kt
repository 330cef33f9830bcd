package app.media

import app.music.MusicState

/**
 * Told by the audio player of its state changes and by the focus listener of focus events.
 */
interface PlayerListener {
    fun onEvent(event: PlayerEvent)

    fun onStateChanged(state: MusicState)
}
