package app.music

/**
 * Whether the media session should be active: while a surah is loading, playing or paused, not
 * before anything started nor after a stop or an error.
 */
fun MusicState.isSessionActive(): Boolean =
    this == MusicState.Loading || this == MusicState.Playing || this == MusicState.Paused
