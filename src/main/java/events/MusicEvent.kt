package events

/**
 * One-off happenings of the player session, sent to whoever collects the session's events.
 */
sealed interface MusicEvent {
    /** Playback stopped for good; the bottom player is hidden. */
    data object OnStop : MusicEvent

    /** Playback paused from the notification. */
    data object OnPause : MusicEvent
}
