/*
 * Builds a fresh MediaPlayer for one AudioPlayer play request. The run holds the owner's mutex so
 * rebuilds never overlap, and it first checks its token against owner.playId, so only the newest
 * request goes ahead. It tears down any old player, creates a new one with the owner as prepared,
 * info, completion and error listener, sets the data source and starts async preparation;
 * AudioPlayer.onPrepared takes over from there.
 */
package app.media

import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import app.music.MusicState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class PreparePlaybackJob(
    private val owner: AudioPlayer,
    private val token: Int,
    private val source: String
) {
    suspend fun run() {
        owner.mutex.withLock {
            // A later play call has raised playId, so this stale request leaves without touching
            // the current player.
            if (token != owner.playId) return

            owner.isPrepared = false
            owner.isPreparing = true

            try {
                // Each teardown call has its own try, so a stop or reset that fails in the
                // player's current state still lets release run.
                owner.mediaPlayer?.run {
                    try { stop() } catch (_: Exception) {}
                    try { reset() } catch (_: Exception) {}
                    try { release() } catch (_: Exception) {}
                }
                owner.mediaPlayer = null
            } catch (_: Exception) {}

            // Cleared before the new player exists; isReady stays false because isPrepared remains
            // false until onPrepared.
            owner.isPreparing = false

            try {
                MediaPlayer().apply {
                    // Stored before setup so the catch below can null it again if a step fails.
                    owner.mediaPlayer = this
                    setOnPreparedListener(owner)
                    setOnInfoListener(owner)
                    setOnCompletionListener(owner)
                    setOnErrorListener(owner)
                    isLooping = false
                    setWakeMode(owner.context, PowerManager.PARTIAL_WAKE_LOCK)
                    Log.w("mediaplayer__", "new initMediaPlayer: $source")
                    when {
                        // A source starting with http gets .mp3 appended, so one ending in /12 is
                        // fetched as /12.mp3; content sources go through the resolver, and
                        // anything else is taken as a file path.
                        source.startsWith("http") -> {
                            val url = "$source.mp3"
                            Log.w("mediaplayer__", "initMediaPlayer: $url")
                            setDataSource(url)


                        }
                        source.startsWith("content") -> {
                            setDataSource(owner.context, Uri.parse(source))
                        }
                        else -> setDataSource(owner.context, Uri.fromFile(File(source)))
                    }
                    // Returns at once; the owner's onPrepared or onError follows later.
                    prepareAsync()
                }
                // Apply the current volume
                val vol = owner.speed
                // SetSpeedJob runs with owner.speed on its own IO scope, outside the mutex.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SetSpeedJob(owner, vol, null) as suspend CoroutineScope.() -> Unit
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A setup failure leaves no player and reports Error; isPrepared stays false, so
                // the controls stay inert.
                owner.mediaPlayer = null
                owner.notifyState(MusicState.Error)
            }
        }
    }
}
