/*
 * Wraps one MediaPlayer for track playback and reports each state change to a MusicPlaybackManager
 * listener. play bumps playId and hands the source to PreparePlaybackJob on the IO scope, which
 * rebuilds the player under mutex and registers this object for its callbacks. onPrepared then
 * seeks, starts, stores the duration and refreshes the session UI. isPrepared and isPreparing gate
 * pause, resume and seekTo through isReady, so those calls do nothing while a player is being
 * built, and onCompletion picks the next step from the saved repeat mode.
 */
package app.media

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import app.music.MusicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AudioPlayer(val context: Context) :
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener {
    var mediaPlayer: MediaPlayer? = null
    var listener: MusicPlaybackManager? = null
    var isPrepared = false
    var isPreparing = false
    var hasStartedPlaying = false
    var seekPosition = 0
    var volume = 1f
    var speed = 1f
    /**
     * Coroutines here run on IO, and the SupervisorJob keeps one failed child from cancelling
     * later ones.
     */
    val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    // Serializes player re-creation between overlapping play requests.
    val mutex = Mutex()

    /**
     * True only after onPrepared sets isPrepared, because PreparePlaybackJob clears isPreparing
     * before the new player exists; play makes it false again until the next onPrepared.
     */
    val isReady: Boolean
        get() = mediaPlayer != null && isPrepared && !isPreparing

    /**
     * MediaPlayer.isPlaying throws IllegalStateException in some states, such as after release, so
     * any exception reads as not playing.
     */
    val isPlayingNow: Boolean
        get() = try {
            isReady && mediaPlayer?.isPlaying == true
        } catch (_: Exception) {
            false
        }

    /**
     * Launches ReleaseLauncher with this player on a fresh IO scope not tied to scope; the call
     * returns before that work runs, and an exception from launching is swallowed.
     */
    fun startPositionPolling() {
        try {
            CoroutineScope(Dispatchers.IO).launch(
                block = ReleaseLauncher(this@AudioPlayer, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (_: Exception) {}
    }

    /** Stops playback for good: the player is released (what startPositionPolling launches). */
    fun stop() = startPositionPolling()

    fun pause() {
        // Paused is reported before the player pauses, and nothing happens at all while no
        // prepared player exists.
        if (isReady) {
            notifyState(MusicState.Paused)
            mediaPlayer?.pause()
        }
    }

    fun play(position: Int, source: String) {
        seekPosition = position
        notifyState(MusicState.Loading)
        listener?.sessionRepository?.updatePlayRequest(true)
        listener
            ?.sessionRepository
            ?.let {
                it.scope.launch {
                    SurahDownloadJob(it).run()
                }
            }

        // Reset so PositionPollJob clears the play request again once the new track reports a
        // position above zero.
        hasStartedPlaying = false
        // Each request takes a new id, and PreparePlaybackJob drops any request whose id is no
        // longer current, so after two quick play calls only the second source gets a player.
        playId++
        val currentId = playId

        isPrepared = false
        // isReady turns false at once, so pause, resume and seekTo are ignored until the new
        // player is prepared.
        isPreparing = true

        scope.launch {
            PreparePlaybackJob(this@AudioPlayer, currentId, source).run()
        }
    }

    fun resume() {
        if (isReady && !isPlayingNow) {
            mediaPlayer?.start()
            notifyState(MusicState.Playing)
        }
    }

    fun seekTo(msecs: Int) {
        if (isReady) {
            // Playback is started after seeking, so seekTo on a paused player also resumes it.
            mediaPlayer?.seekTo(msecs)
            mediaPlayer?.start()
            Log.d("cvrrr", "Seek TO Called")
            notifyState(MusicState.Playing)
        }
    }

    fun notifyState(state: MusicState) {
        listener?.onStateChanged(state)
    }


    /**
     * Volatile because play writes it on the caller's thread while PreparePlaybackJob reads it on
     * an IO thread.
     */
    @Volatile
    var playId = 0

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // Continue according to the saved repeat mode.
        listener?.let { current ->
            val scope = current.scope
            val session = current.sessionRepository
            val preif = current.prefRepository
            // The key is the one ProgressStore.setRepeatMode writes; a missing value counts as
            // REPEAT_LIST, and any other string leaves completion with no follow-up.
            when (preif.prefRepository.prefs.sharedPreferences
                .getString(
                    "repeatstatus", "REPEAT_LIST"
                ) ?: "REPEAT_LIST"
            ) {
                "REPEAT_ON" -> {
                    val currentTrackId = session.getUiState.currentSurahId
                    scope.launch {
                        VideoCompletedContinuation(current, currentTrackId).run()
                    }

                }

                "REPEAT_NONE" -> {
                    // With no repeat, the controller makes the same launch that stop uses, then
                    // the session is set to Stopped.
                    current.playerController.startPositionPolling()
                    session.setPlaybackState(MusicState.Stopped)
                }

                "REPEAT_LIST" -> {
                    scope.launch {
                        AutoPlayNextContinuation(current).run()
                    }
                }
            }
        }

    }


    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e("buffer-22", "error Caused")
        Log.e("buffer-22", "in error not connected streaming true")
        Log.e("buffer-22", "error Code $what")
        listener?.sessionRepository?.setStreamBroken(true)
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for it.
        return true
    }

    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                Log.d("buffer-22", "buffer start22")

            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                // End of buffering clears the play request flag that play set.
                listener?.sessionRepository?.updatePlayRequest(false)
                Log.d("buffer-22", "buffer end22")
            }

            MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> Log.d(
                "buffer-22",
                "bad interleaving"
            )

            MediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> Log.d("buffer-22", "not seekable")

            MediaPlayer.MEDIA_INFO_UNKNOWN -> Log.d("buffer-22", "error unknown")

            MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING -> Log.d(
                "buffer-22",
                "ANP"
            )

            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.d("buffer-22", "died")

            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> Log.d("buffer-22", "timed out")

            MediaPlayer.MEDIA_ERROR_IO -> Log.d("buffer-22", "error IO")

            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> Log.d("buffer-22", "error unsupported")
        }
        // False tells MediaPlayer the info was not handled; codes other than BUFFERING_END are
        // only logged.
        return false
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        try {
            isPrepared = true
            notifyState(MusicState.Playing)
            // isPreparing is already false here, so isReady holds and seekTo jumps to the saved
            // seekPosition, starts playback and reports Playing.
            seekTo(seekPosition)
            this.mediaPlayer?.start()
            // The duration goes under LAST_TOTALVALUE, which SurahDownloadJob reads back as the UI
            // duration, and is then passed to setCurrentIndex.
            val myTotalDuration = mediaPlayer.duration
            listener?.let { current ->
                current.prefRepository.prefRepository.prefs.saveInt(
                    myTotalDuration, "LAST_TOTALVALUE"
                )
                current.sessionRepository.setCurrentIndex(myTotalDuration)
            }

            // This refresh picks up the duration just stored; an exception anywhere in this
            // callback is swallowed and leaves the player as it is.
            listener
                ?.sessionRepository
                ?.let {
                    it.scope.launch {
                        SurahDownloadJob(it).run()
                    }
                }

        } catch (_: Exception) {
        }
    }
}
