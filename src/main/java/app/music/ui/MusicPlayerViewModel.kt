package app.music.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import musicintents.MusicPlayerIntent
import musicintents.PlayAtIndexEvent
import musicintents.PlayAtPositionEvent
import musicintents.PlaybackSpeedEvent
import musicintents.SleepTimerEvent
import app.media.MusicSessionRepository
import app.media.ProgressStore
import app.player.ControllerHolder
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.quran.qari.BoardingBinding
import shared.PlayAtMusicUseCase
import skipusecase.HijriDialogBinding
import app.media.MusicServiceHolder
import app.bridge.ServiceBridge

class MusicPlayerViewModel(
    musicSessionRepository: MusicSessionRepository,
    private val musicPrefRepository: ProgressStore,
    private val playAtMusicUseCase: PlayAtMusicUseCase,
    private val playPauseMusicUseCase: MusicPlayerChecker,
    private val skipNextMusicUseCase: PlaybackSync,
    private val skipPrevMusicUseCase: HijriDialogBinding,
    private val startShutdownTimerUseCase: ServiceBridge,
    private val setPlaybackSpeedUseCase: MusicServiceHolder,
    private val seekMusicUseCase: ControllerHolder,
    private val stopMusicUseCase: ControllerHolder,
    playlistDataUseCase: BoardingBinding,
    updateMusicVolumeUseCase: MusicServiceHolder
) : ViewModel() {

    private val positionHolder = musicSessionRepository.positionState.asStateFlow()

    private val playRequested = musicSessionRepository.playRequested
    val bottomPlayerVisible = musicSessionRepository.bottomPlayerVisible
    private val uiStateHolder = musicSessionRepository.uiState.asStateFlow()

    val events = musicSessionRepository.events.asSharedFlow()

    private val timerStateHolder = musicSessionRepository.timerState.asStateFlow()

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
                    playAtMusicUseCase(intent.surahId)
                }

                is PlayAtIndexEvent -> {
                    // The service is optional; when it is not bound, the seek is dropped with no
                    // retry or error.
                    val manager = (seekMusicUseCase.controller.service)
                    if (manager != null) {
                        // Player, saved progress and session position all get the same value so UI
                        // and restore stay in step.
                        manager.playbackCoordinator.playerController.seekTo(intent.position)
                        manager.playbackCoordinator.prefRepository.setProgress(intent.position)
                        manager.playbackCoordinator.sessionRepository.updatePosition(intent.position)

                        try {
                            // Rebuild and show the notification right away
                            val notification = manager.playbackCoordinator.notificationManager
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

                MusicPlayerIntent.PlayPause -> {
                    playPauseMusicUseCase()
                }

                is PlaybackSpeedEvent -> {
                    // The preference is saved even when no service is bound, so the chosen speed
                    // outlives this call.
                    musicPrefRepository.playbackRate = intent.speedPreference
                    setPlaybackSpeedUseCase.service
                        ?.playbackCoordinator
                        ?.playerController?.speed = intent.speed
                }

                is SleepTimerEvent -> {
                    // Silently does nothing if any link from the bound service down to the timer
                    // is null.
                    startShutdownTimerUseCase.delegate.service
                        ?.playbackCoordinator
                        ?.shutdownTimer
                        ?.start(intent.minutes)
                }

                MusicPlayerIntent.StopPlayback -> {
                    stopMusicUseCase.controller.stopMedia()
                }

                MusicPlayerIntent.SkipPrevious -> {
                    skipPrevMusicUseCase()
                }

                MusicPlayerIntent.SyncNext -> {
                    skipNextMusicUseCase()
                }

                is MusicPlayerIntent.CheckStart -> {
                    // Only replays the current surah when d_2.o accepts the present music state;
                    // otherwise nothing happens.
                    if (d_2.o(uiStateHolder.value.musicState)) {
                        playAtMusicUseCase(uiStateHolder.value.currentSurahId)
                    }
                }
            }
        }
    }
}
