package events

/**
 * The files that import PlayerEvent from events (such as AudioPlayerFragment) get playback.PlayerEvent.
 */
typealias PlayerEvent = playback.PlayerEvent
