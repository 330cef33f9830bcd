package app.media

/**
 * Plays the same surah again from the start when it finishes with repeat on.
 */
class VideoCompletedContinuation(private val manager: MusicPlaybackManager, private val index: Int) {
    suspend fun run() {
        manager.videoCompleted(index)
    }
}
