/*
 * Holds the player session as flows. The UI state is seeded from the stored selection, qari and
 * total; position is seeded from the stored progress. A timer model, one-shot events, the play
 * request and bottom-player visibility are also kept here. Writers such as the playback manager
 * change these through the setters, and observers read the read-only views. Stopping hides the
 * bottom player, zeroes the saved progress and emits OnStop in one step.
 */
package app.media

import android.util.Log
import app.music.MusicState
import app.music.ui.PlayerUIState
import app.prayer.settings.QariRepository
import app.surah.SurahInfoLoader
import free.alquran.holyquran.R
import free.alquran.holyquran.newmusicplayer.model.TimerPlayerModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import events.MusicEvent
import app.media.DownloadRepository
import x9.H_2

class MusicSessionRepository @Inject constructor(
    val musicRepository: SurahInfoLoader,
    val musicPrefRepository: ProgressStore,
    val qariRepository: QariRepository,
    val downloadRepository: DownloadRepository
) {

    /**
     * IO dispatcher with SupervisorJob; used to emit events and start the startup observation.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built from the stored selection, qari id and total at construction; the drawable, texts and
     * flag start as fixed literals.
     */
    internal val _uiState = MutableStateFlow(
        PlayerUIState(
            musicPrefRepository.getSelected(),
            R.drawable.ic_1,
            "Makki",
            "",
            qariRepository.getLastQariId(),
            "",
            MusicState.Initial,
            musicPrefRepository.getTotalValue(),
            false
        )
    )
    val uiState: StateFlow<PlayerUIState> get() = _uiState.asStateFlow()

    private val _positionState = MutableStateFlow(musicPrefRepository.getProgress())
    val positionState: StateFlow<Int> = _positionState

    private val _timerState = MutableStateFlow<TimerPlayerModel?>(null)
    val timerState: StateFlow<TimerPlayerModel?> = _timerState

    /**
     * No replay and no buffer: emit waits for the collectors present, and an event emitted while
     * nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<MusicEvent>()
    val events: SharedFlow<MusicEvent> = _events

    val playRequested = MutableStateFlow(false)

    val bottomPlayerVisible = MutableStateFlow(
        musicPrefRepository.getBottomPlayerVis()
    )

    init {
        scope.launch {
            startObserving()
        }
        Log.d("cvrrr", "music iniitail  ${musicPrefRepository.getProgress()}")

    }

    /**
     * A snapshot of the current value, read without collecting the flow.
     */
    val getUiState: PlayerUIState get() = _uiState.value

    /**
     * Fills the UI state from the saved surah, qari and download, on this repository's own scope.
     */
    private fun startObserving() {
        H_2.p(scope, null, StartObservingJob(this, null), 3)
    }

    fun onEvent(event: MusicEvent) {
        // Launched so callers need not suspend; on the multi-threaded IO dispatcher two rapid
        // events may be emitted in either order.
        scope.launch {
            _events.emit(event)
        }
    }

    /**
     * A downloaded surah always stores false; otherwise the given value is kept. On an exception
     * the value stays unchanged.
     */
    fun updatePlayRequest(boolean: Boolean) {
        try {
            if (
                _uiState.value.isDownloaded.not()
            ) {
                playRequested.value = boolean
            } else {
                playRequested.value = false
            }
        } catch (e: Exception) {
            return
        }

    }

    fun setCurrentIndex(index: Int) {
        // Stores the given value in the state's duration field; playAt and videoCompleted pass 0
        // when a new surah starts.
        _uiState.update { it.copy(duration = index) }
    }

    fun updatePosition(position: Int) {
        Log.d("cvrrr", "update position $position")
        _positionState.update { position }
    }

    fun setStreamBroken(broken: Boolean) {
        _uiState.update { it.copy(streamBroken = broken) }
    }

    fun setPlaybackState(newState: MusicState) {
        // Playing shows the bottom player. Stopped hides it, saves the hidden flag, zeroes
        // progress and emits OnStop. Other states leave visibility as it is.
        if (newState.isPlaying) bottomPlayerVisible.value = true
        else if (newState.isStopped) {
            musicPrefRepository.setBottomPlayervis(false)
            musicPrefRepository.setProgress(0)
            bottomPlayerVisible.value = false
            onEvent(MusicEvent.OnStop)
        }
        // Stopped is stored as Initial, so the UI sees a stopped player the same as a fresh one.
        _uiState.update { it.copy(musicState = if (newState == MusicState.Stopped) MusicState.Initial else newState) }
    }


    /**
     * Null clears the timer. The first model is copied into a new instance, and later models
     * overwrite the current one's fields through copy.
     */
    fun setTimerModel(model: TimerPlayerModel?) {
        if (model == null) {
            _timerState.update { null } // Use null to clear the model
            return
        }

        // Create a new model only when none is set
        if (_timerState.value == null) {
            _timerState.update {
                TimerPlayerModel( // Create a new instance with the same values
                    timeStamp = model.timeStamp,
                    shutDownMillis = model.shutDownMillis,
                    millisLeft = model.millisLeft,
                    isPaused = model.isPaused,
                    remainingMinutes = model.remainingMinutes,
                    remainingSeconds = model.remainingSeconds
                )
            }
        } else {
            // Otherwise copy the new values into the current model
            _timerState.update {
                it?.copy(
                    timeStamp = model.timeStamp,
                    shutDownMillis = model.shutDownMillis,
                    millisLeft = model.millisLeft,
                    isPaused = model.isPaused,
                    remainingMinutes = model.remainingMinutes,
                    remainingSeconds = model.remainingSeconds
                )
            }
        }
    }


}
