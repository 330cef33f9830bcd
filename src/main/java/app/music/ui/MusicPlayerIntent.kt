package app.music.ui

import playback.PlayerEvent

/**
 * Intents of MusicPlayerViewModel besides the playback commands in the playback package.
 */
sealed interface MusicPlayerIntent : PlayerEvent {
    /**
     * Replays the current surah when a playback session is active: the reciter changed
     * (playback.QariChangeAction), so the surah playing goes on with the new one.
     */
    interface CheckStart : MusicPlayerIntent
}
