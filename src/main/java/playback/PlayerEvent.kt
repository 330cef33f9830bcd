package playback

/**
 * A command for the player (play at, seek, speed, sleep timer, or one of the no-argument ones),
 * handed to the screen's handleEvent.
 */
interface PlayerEvent
