package musicintents

/**
 * The files that import PlayAtPositionEvent from musicintents (such as MusicPlayerViewModel) get playback.PlayAtPositionEvent.
 */
typealias PlayAtPositionEvent = playback.PlayAtPositionEvent
