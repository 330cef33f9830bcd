package app.media

/**
 * Moves on to the next surah when one finishes with the list repeating.
 */
class AutoPlayNextContinuation(private val manager: MusicPlaybackManager) {
    suspend fun run() {
        manager.autoPlayNext()
    }
}
