package app.media

/**
 * What an audio focus change asks of the player: a lasting loss stops, a short loss pauses, a
 * short loss that allows ducking lowers the volume, and a gain resumes.
 */
enum class PlayerEvent {
    Stop,
    JustPause,
    DuckDown,
    Resume
}
