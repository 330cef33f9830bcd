package app.music

/**
 * Where the player is: shown by the player UI, the notification and the reading highlight.
 */
enum class MusicState {
    Initial,
    Loading,
    Playing,
    Paused,
    Stopped,
    Error;

    val isPlaying: Boolean get() = this == Playing

    val isStopped: Boolean get() = this == Stopped
}
