/*
 * Coordinates audio playback: it registers itself as the listener of the focus holder, the sleep
 * timer and the player, and routes notification button callbacks into the session repository and
 * the player. Every second while audio is playing, it copies the player position into the session
 * repository, and it redraws the notification on each UI state change. playAt loads a surah's
 * info, resets the stored progress when the surah changes, asks for audio focus and then plays
 * from the stored progress. A request counter and the saved job ensure that only the newest
 * request starts audio. The resumeOnFocusGain flag carries state from a focus pause to the next
 * focus gain.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.util.Log
import app.music.MusicState
import app.notification.MediaNotificationManager
import app.surah.SurahInfoLoader
import app.tasks3.SleepTimerController
import dagger.hilt.android.qualifiers.ApplicationContext
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicLong
import events.MusicEvent

class MusicPlaybackManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val sessionRepository: MusicSessionRepository,
    private val musicRepository: SurahInfoLoader,
    val prefRepository: ProgressStore,
    val playerController: AudioPlayer,
    private val audioFocusManager: PlayerHolder,
    val shutdownTimer: SleepTimerController,
    val musicNotificationManager: MediaNotificationManager
) : PlayerListener {

    /**
     * Main dispatcher, so player and flow updates run on the main thread; SupervisorJob keeps a
     * failing launch from cancelling the polling loop or the notification collector.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** [playerController] under the name the notification's control receiver reads it by. */
    val player: AudioPlayer
        get() = playerController
    /**
     * Holds the latest playAt coroutine so the next playAt can cancel it before starting its own.
     */
    private var playJob: Job? = null
    /**
     * Set only by JustPause, cleared by Stop and consumed by Resume, so audio restarts on focus
     * gain only if it was playing when focus was lost.
     */
    private var resumeOnFocusGain: Boolean = false
    /**
     * Each playAt takes a new id. Example: playAt(3) gets 1, then playAt(4) gets 2 while 3 is
     * still loading; the first coroutine sees 1 != 2 and exits without playing.
     */
    private val requestCounter = AtomicLong(0)

    init {
        // Registration happens before polling and collection start, so focus, timer and player
        // callbacks reach this object from the first event.
        audioFocusManager.listener = this
        shutdownTimer.playbackController = this
        playerController.listener = this

        // Setup notification callbacks
        musicNotificationManager.playerCallback = object : PlayerCallback {
            override fun onPlay() {
                // Only records the request; updatePlayRequest stores false instead whenever the
                // current surah is downloaded.
                sessionRepository.updatePlayRequest(true)
            }

            override fun onPause() {
                sessionRepository.updatePlayRequest(false)

                // The pause is only published as an OnPause event; this callback does not call the
                // player itself.
                sessionRepository.onEvent(MusicEvent.OnPause)
            }

            override fun onStop() {
                stopPlayback()
            }

            override fun onNext() {
                autoPlayNext()
            }

            override fun onPrevious() {
                scope.launch {
                    // Previous is the current id minus one; at id 0 the index is -1 and nothing
                    // happens.
                    val index = sessionRepository.getUiState.currentSurahId - 1
                    if (index >= 0)
                        musicRepository.loadSurahInfo(index)?.let { play(it.surahNumber) }
                }
            }

            override fun onSeek(position: Long) {
                // The Long position is narrowed to Int, the unit used by the player, the store and
                // the position flow.
                val pos = position.toInt()
                playerController.seekTo(pos)
                // The seek is written to the player, the saved progress and the position flow, so
                // the UI matches and a later playAt resumes here.
                prefRepository.setProgress(pos)
                sessionRepository.updatePosition(pos)
                try {
                    // Rebuilds notification 101 so it shows the new position; any exception is
                    // swallowed.
                    musicNotificationManager.notificationManager.notify(101, musicNotificationManager.buildNotification())
                } catch (e: Exception) {
                    // refreshing the notification is best effort
                }
            }
        }

        // Poll the player position
        startPositionPolling()

        // Observe state changes for notifications
        sessionRepository.uiState
            .onEach { state ->
                musicNotificationManager.showNotification(state)

            }
            .launchIn(scope)

    }

    /**
     * Loops until the scope is cancelled, emitting only while playing, so during a pause the last
     * position stays in the flow; a null media player reports 0.
     */
    private fun startPositionPolling() {
        flow {
            while (true) {
                if (playerController.isPlayingNow) emit(playerController.mediaPlayer?.currentPosition ?: 0)
                delay(1000L)
            }
        }
            .onEach { position -> sessionRepository.updatePosition(position) }
            .launchIn(scope)
    }

    override fun onEvent(event: PlayerEvent) {
        when (event) {
            PlayerEvent.Stop -> {
                playerController.pause()
                resumeOnFocusGain = false
            }

            // Remembers whether audio was playing before the transient pause. After a pause the
            // user made, the flag stays false and focus gain does not resume.
            PlayerEvent.JustPause -> {
                resumeOnFocusGain = playerController.isPlayingNow
                playerController.pause()
            }

            PlayerEvent.DuckDown -> {
                // Ducks to 20% volume only when the player is ready; Resume restores full volume
                // before deciding whether to resume.
                if (playerController.isReady) playerController.mediaPlayer?.setVolume(0.2f, 0.2f)
            }

            PlayerEvent.Resume -> {
                if (playerController.isReady) playerController.mediaPlayer?.setVolume(1f, 1f)
                if (resumeOnFocusGain) {
                    playerController.resume()
                    resumeOnFocusGain = false
                }
            }
        }
    }

    /**
     * A stopped state zeroes the saved progress so the next play starts from the beginning. The
     * sleep timer is paused only for Paused and resumed for every other state.
     */
    override fun onStateChanged(state: MusicState) {
        if (state.isStopped)
            prefRepository.setProgress(0)
        sessionRepository.setPlaybackState(state)

        if (state == MusicState.Paused)
            shutdownTimer.pause()
        else shutdownTimer.resume()
    }

    fun playAt(index: Int) {
        playJob?.cancel()
        Log.d("cvrrrr", "playAt $index")
        val currentId = requestCounter.incrementAndGet()
        playJob = scope.launch {
            prefRepository.setSelected(index)
            val surah = musicRepository.loadSurahInfo(index) ?: return@launch
            Log.d("cvrrrr", "playAt $index $surah")
            val state = sessionRepository.getUiState
            // Progress is reset only when switching surah; replaying the current surah keeps the
            // saved progress, so playback resumes where it left off.
            if (state.currentSurahId != index) {
                prefRepository.setProgress(0)
                prefRepository.setTotalValue(0)
                sessionRepository.updatePosition(0)
                sessionRepository.setCurrentIndex(0)
                prefRepository.setBottomPlayervis(true)
                Log.d("cvrrrr", "playAt ${state.currentSurahId} $surah")
            }
            audioFocusManager.requestFocus()

            // Together these two checks stop an older request from starting audio after a newer
            // playAt has begun.
            ensureActive() // Makes sure this coroutine hasn't been canceled
            if (currentId != requestCounter.get()) return@launch // Outdated request, exit
            // Plays from getProgress, which is 0 after a surah change and otherwise the last saved
            // position.
            playerController.play(prefRepository.getProgress(), surah.audioUrl)
        }
    }

    fun play(index: Int) {
        Log.d("cvrrrr", "play $index ")

    }


    fun togglePlayPause() {
        // Does nothing while the player is not ready.
        if (playerController.isReady) {
            if (playerController.isPlayingNow) {
                playerController.pause()
            } else {
                playerController.resume()
            }
        }
    }

    /**
     * Stops the player and releases focus first. onStateChanged then zeroes the progress and
     * forwards Stopped, which hides the bottom player and emits OnStop. Finally it sends the stop
     * action to the service, ignoring any exception.
     */
    fun stopPlayback() {
        playerController.stop()
        audioFocusManager.abandonFocus()
        onStateChanged(MusicState.Stopped)
        try {
            context.startService(Intent(context, NewMusicService::class.java).apply {
                action = "STOPPP"
            })
        } catch (e: Exception) {
            // Starting the service may fail; the error is ignored
        }
    }

    /**
     * Tries the next id; if the loader returns null, it wraps to id 0, and if that is also null it
     * stops and marks the state Stopped. Example: at the last id the next load is null, so id 0
     * plays.
     */
    fun autoPlayNext() {
        val state = sessionRepository
        scope.launch {
            val nextSurahId = state.getUiState.currentSurahId + 1
            musicRepository.loadSurahInfo(nextSurahId)?.let {
                playAt(it.surahNumber)
            }
            ?: musicRepository.loadSurahInfo(0)?.let {
                playAt(it.surahNumber)
            }
                ?: run {
                    playerController.stop()
                    sessionRepository.setPlaybackState(MusicState.Stopped)
                }
        }
    }

    /**
     * Unlike playAt, this always resets progress, neither cancels playJob nor checks the counter,
     * and requests focus after play has started. A null surah still resets the state.
     */
    fun videoCompleted(index: Int) {
        scope.launch {
            prefRepository.setSelected(index)
            val surah = musicRepository.loadSurahInfo(index)
            prefRepository.setProgress(0)
            prefRepository.setTotalValue(0)
            sessionRepository.updatePosition(0)
            sessionRepository.setCurrentIndex(0)
            prefRepository.setBottomPlayervis(true)
            if (surah != null) {
                playerController.play(
                    prefRepository.getProgress(),
                    surah.audioUrl
                )
                audioFocusManager.requestFocus()
                Log.d("cvrrrr", "videoCompleted requestFocus")
            }
        }

    }
}
