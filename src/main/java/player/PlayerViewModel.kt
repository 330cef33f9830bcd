/*
 * Holds the player screen's state and turns player intents into updates. Repeat mode and
 * volume-display visibility live in private state flows that start from preferences and are
 * written back to preferences on each toggle. Bookmark and download state come from injected flows
 * that are shared while observed. Intents that need suspending work go to small handler classes,
 * each run in its own viewModelScope coroutine with this view model as argument. Those handlers
 * reach the repositories and the events channel through the view model's public properties.
 */
package player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import intents.PlayerIntent
import rating.AzanSettings
import app.data.BookmarkRepo
import app.data.PurchaseChecker
import app.data.ResumeSearchRepository
import app.data.SurahHistoryRepo
import app.data.SurahRepository
import app.media.ProgressStore
import app.valrolix.event.QariChanged
import qari.QariRepository
import app.media.data.GetCurrentSurahDownloadingItemFlow
import app.session2.CurrentSurahBookmarkFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val PREF_REPEAT_STATUS = "repeatstatus"
private const val PREF_VOLUME_DISPLAY = "playerVolumeDisplay"
private const val REPEAT_LIST = "REPEAT_LIST"
private const val REPEAT_ON = "REPEAT_ON"
private const val REPEAT_NONE = "REPEAT_NONE"

class PlayerViewModel(
    val qariRepository: QariRepository,
    getCurrentSurahDownloadingItemFlow: GetCurrentSurahDownloadingItemFlow,
    currentSurahBookmarkFlow: CurrentSurahBookmarkFlow,
    val bookmarkRepository: BookmarkRepo,
    val quranPreferencesRepo: ResumeSearchRepository,
    val surahRepository: SurahRepository,
    val surahHistoryRepository: SurahHistoryRepo,
    val musicPrefRepository: ProgressStore,
    val appPrefRepo: PurchaseChecker,
    val ratingManager: AzanSettings

) : ViewModel() {
    val qariFlow = qariRepository.selectedQari

    /**
     * Starts from the stored repeat status and falls back to REPEAT_LIST both when the key is
     * absent and when the stored value is null.
     */
    private val _repeatStatus = MutableStateFlow(
        musicPrefRepository.prefRepository.prefs.prefs.getString(
            PREF_REPEAT_STATUS, REPEAT_LIST
        ) ?: REPEAT_LIST
    )
    val repeatStatusState = _repeatStatus.asStateFlow()

    /** True while the current surah is set to repeat. */
    val isRepeatOn = repeatStatusState.map { it == REPEAT_ON }

    private val _volumeDisplay = MutableStateFlow(
        appPrefRepo.prefRepository.prefs.prefs.getBoolean(
            PREF_VOLUME_DISPLAY, false
        )
    )
    val volumeDisplayState = _volumeDisplay.asStateFlow()

    /**
     * Carries qari-change events to the UI. A Channel() created without a capacity is a rendezvous
     * channel, so a send suspends until a collector of eventsFlow takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    val events = Channel<QariChanged>()
    val eventsFlow = events.receiveAsFlow()

    /**
     * Stays 0 until the bookmark flow emits. WhileSubscribed(4000L) keeps the upstream running for
     * 4 seconds after the last collector leaves, so a quick resubscribe does not restart it.
     */
    val bookmarkState = currentSurahBookmarkFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(4000L), 0)
    val downloadingSurah = getCurrentSurahDownloadingItemFlow.buildStartFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(4000L), null)

    /** The current surah's download row (downloadingSurah), as the player's download icon collects it. */
    val downloadFlow get() = downloadingSurah

    /** Status 0 of the current surah's download row means it is being downloaded. */
    val isDownloading = downloadingSurah.map { it?.surahStatus == 0 }

    /** The download progress of the current surah in percent; 0 when it has no row. */
    val downloadProgress = downloadingSurah.map { (it?.progress ?: 0).toFloat() }

    init {
        getCurrentSurahDownloadingItemFlow.buildStartFlow()
            .drop(2)
            .onEach { }
            .launchIn(viewModelScope)
    }

    fun handleIntent(intent: PlayerIntent) {

        when (intent) {
            // Writes the flipped value to preferences before publishing it, so the stored flag and
            // the state flow agree after each toggle.
            PlayerIntent.VolumeToggle -> {
                val updatedValue = !_volumeDisplay.value
                appPrefRepo.prefRepository.prefs.setBoolean(PREF_VOLUME_DISPLAY, updatedValue)
                _volumeDisplay.value = updatedValue
            }

            PlayerIntent.RepeatToggle -> {

                // Cycles from LIST to ON to NONE and back to LIST. For example, REPEAT_LIST
                // becomes REPEAT_ON, and any other stored string is kept unchanged.
                val newRepeatStatus = when (val status = repeatStatusState.value) {
                    REPEAT_ON -> {
                        musicPrefRepository.setRepeatMode(REPEAT_NONE)
                        REPEAT_NONE
                    }
                    REPEAT_NONE -> {
                        musicPrefRepository.setRepeatMode(REPEAT_LIST)
                        REPEAT_LIST
                    }
                    REPEAT_LIST -> {
                        musicPrefRepository.setRepeatMode(REPEAT_ON)
                        REPEAT_ON
                    }
                    else -> status
                }
                musicPrefRepository.setRepeatMode(
                    newRepeatStatus
                )

                _repeatStatus.update { current ->
                    newRepeatStatus
                }
            }

            PlayerIntent.NoOp -> {
            }

            is PlayerIntent.QariSelected -> {
                // Handlers run in launched coroutines, so handleIntent returns at once and several
                // intents can be in progress at the same time.
                viewModelScopeLaunch {
                    QariChangeHandler(
                        this,
                        intent
                    ).run()
                }
            }

            is PlayerIntent.BookmarkToggle -> {
                viewModelScopeLaunch {
                    BookmarkToggleHandler(
                        this,
                        intent
                    ).run()
                }
            }

            is PlayerIntent.SurahHistory -> {

                // ✅ Always update synchronously first
                val surah = surahRepository.getSurahs()[intent.velroZo]
                // The surah index, as a string, is stored as the para number, and the page number
                // comes from the same surah entry.
                val paraNo = intent.velroZo.toString()
                quranPreferencesRepo.setParaNo(paraNo)
                quranPreferencesRepo.setPageNo(surah.pageno)

                // ✅ Then do suspending logic
                viewModelScopeLaunch {
                    SurahHistoryHandler(
                        this, intent
                    ).run()
                }
            }

            is PlayerIntent.SetRepeat -> {
                // Stores the intent's value in pendingSeek, and nothing else happens for this
                // intent.
                musicPrefRepository.pendingSeek = intent.value
            }
        }
    }

    /**
     * Wraps viewModelScope.launch so every launched handler is cancelled when the view model is
     * cleared.
     */
    private fun viewModelScopeLaunch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

}
