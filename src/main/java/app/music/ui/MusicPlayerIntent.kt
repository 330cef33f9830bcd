package app.music.ui

import playback.PlayerEvent

/**
 * Intents of MusicPlayerViewModel besides the playback commands in the playback package.
 */
sealed interface MusicPlayerIntent : PlayerEvent {
    /** Replays the current surah when a playback session is active. */
    object CheckStart : MusicPlayerIntent
}
