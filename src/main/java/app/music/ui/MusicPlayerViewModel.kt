package app.music.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.MusicState
import app.music.isSessionActive
import app.playback.PositionEvent
import app.playback.PositionEventKind
import events.MusicEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import playback.NoArgCommand
import musicintents.PlayAtPositionEvent
import playback.PlayerEvent
import playback.Seek
import playback.UpdatePlaybackSpeed
import playback.UpdateShutDownTimer
import app.media.MusicSessionRepository
import app.media.ProgressStore
import app.player.ControllerHolder
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.quran.qari.BoardingBinding
import shared.PlayAtMusicUseCase
import app.ui.dialog.SkipPrevMusicUseCase
import app.media.MusicServiceHolder
import musicintents.MusicPlayerIntent
import playusecase.LazyViewModel
import skipusecase.HijriDialogBinding

class MusicPlayerViewModel(
    private val musicSessionRepository: MusicSessionRepository,
    private val musicPrefRepository: ProgressStore,
    private val playAtMusicUseCase: LazyViewModel,
    private val playPauseMusicUseCase: MusicPlayerChecker,
    private val skipNextMusicUseCase: PlaybackSync,
    private val skipPrevMusicUseCase: HijriDialogBinding,
    private val startShutdownTimerUseCase: MusicServiceHolder,
    private val setPlaybackSpeedUseCase: MusicServiceHolder,
    private val seekMusicUseCase: ControllerHolder,
    private val stopMusicUseCase: ControllerHolder,
    playlistDataUseCase: BoardingBinding,
    private val updateMusicVolumeUseCase: MusicServiceHolder
) : ViewModel() {

    val positionHolder = musicSessionRepository.positionState

    /** True from a play request of a surah that is not downloaded until its buffering ends. */
    val audioLoading = musicSessionRepository.playRequested
    val bottomPlayerVisible = musicSessionRepository.bottomPlayerVisible
    val showBottomPlayer get() = bottomPlayerVisible
    val playerUiState get() = uiStateHolder
    val seekProgress get() = positionHolder
    val currentPosition get() = positionHolder
    val loading get() = audioLoading
    val uiStateHolder = musicSessionRepository.uiState

    val events = musicSessionRepository.events

    /**
     * The session's events as the host handles them: a stop for good finishes playback (the host
     * lets go of the music service), a pause needs nothing.
     */
    val positionEvents: Flow<PositionEvent> = events.map { event ->
        when (event) {
            MusicEvent.OnStop -> PositionEventKind.Finished
            MusicEvent.OnPause -> PositionEventKind.Ignored
        }
    }

    val timerStateHolder = musicSessionRepository.timerState

    /**
     * Parts of the UI state as the player screen shows them; each is sent again only when it
     * changes.
     */
    val surahName = uiStateHolder.map { it.currentSurahTitle }.distinctUntilChanged()
    val qariInfo = uiStateHolder.map { it.currentQariTitle }.distinctUntilChanged()
    val isBuffering = uiStateHolder.map { it.musicState == MusicState.Loading }.distinctUntilChanged()
    val playbackState = uiStateHolder.map { it.musicState.isPlaying }.distinctUntilChanged()
    val isDownloaded = uiStateHolder.map { it.isDownloaded }.distinctUntilChanged()

    /** The whole UI state, watched by the player screen for a broken stream. */
    val playerState = uiStateHolder

    /** Clears the broken-stream flag before the screen plays again. */
    fun resetStreamBroken() {
        musicSessionRepository.setStreamBroken(false)
    }

    /** Sends the state each time playback enters the Error state. */
    val error = uiStateHolder.map { it.musicState }.distinctUntilChanged().filter { it == MusicState.Error }

    /**
     * Sets the player's own volume (0.0..1.0); also kept for the next surah prepared. Does
     * nothing while no service is bound.
     */
    fun setVolume(volume: Float) {
        val player = updateMusicVolumeUseCase.service?.playbackCoordinator?.playerController ?: return
        player.volume = volume
        if (player.isReady) player.mediaPlayer?.setVolume(volume, volume)
    }

    /**
     * Stays null until the playlist flow emits, and stops collecting 5000 ms after the last
     * subscriber leaves.
     */
    val playListState = playlistDataUseCase.invoke().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    fun sendIntent(intent: MusicPlayerIntent) {
        // Each intent runs in its own coroutine, so two quick intents are not guaranteed to finish
        // in order.
        viewModelScope.launch {
            when (intent) {
                is PlayAtPositionEvent -> {
                    playAtMusicUseCase(intent.pos)
                }

                is Seek -> {
                    // The service is optional; when it is not bound, the seek is dropped with no
                    // retry or error.
                    val manager = (seekMusicUseCase.controller.service)
                    if (manager != null) {
                        // Player, saved progress and session position all get the same value so UI
                        // and restore stay in step.
                        manager.playbackCoordinator.playerController.seekTo(intent.pos)
                        manager.playbackCoordinator.prefRepository.setProgress(intent.pos)
                        manager.playbackCoordinator.sessionRepository.updatePosition(intent.pos)

                        try {
                            // Rebuild and show the notification right away
                            val notification = manager.playbackCoordinator.musicNotificationManager
                            if (notification != null) {
                                // Uses a fixed notification id of 101, so this replaces the
                                // existing player notification instead of adding one.
                                notification.notificationManager?.notify(
                                    101,
                                    notification.buildNotification()
                                )
                            }
                        } catch (e: Exception) {
                            // Refreshing the notification is best effort
                        }

                    }
                }

                NoArgCommand.second -> {
                    playPauseMusicUseCase.canStartPlayback()
                }

                is UpdatePlaybackSpeed -> {
                    // The preference is saved even when no service is bound, so the chosen speed
                    // outlives this call.
                    musicPrefRepository.playbackRate = intent.index
                    setPlaybackSpeedUseCase.service
                        ?.playbackCoordinator
                        ?.playerController?.speed = intent.speed
                }

                is UpdateShutDownTimer -> {
                    // Silently does nothing if any link from the bound service down to the timer
                    // is null.
                    startShutdownTimerUseCase.service
                        ?.playbackCoordinator
                        ?.shutdownTimer
                        ?.start(intent.minutes)
                }

                NoArgCommand.fourth -> {
                    stopMusicUseCase.controller.stopMedia()
                }

                NoArgCommand.third -> {
                    skipPrevMusicUseCase()
                }

                NoArgCommand.first -> {
                    skipNextMusicUseCase.syncNextPosition()
                }

                is MusicPlayerIntent.CheckStart -> {
                    // Only replays the current surah while a session is active (loading, playing, paused);
                    // otherwise nothing happens.
                    if (uiStateHolder.value.musicState.isSessionActive()) {
                        playAtMusicUseCase(uiStateHolder.value.currentSurahId)
                    }
                }
            }
        }
    }
}
