package musicintents

/**
 * The files that name MusicPlayerIntent from musicintents (such as MusicPlayerViewModel) get playback.PlayerEvent.
 */
typealias MusicPlayerIntent = playback.PlayerEvent
