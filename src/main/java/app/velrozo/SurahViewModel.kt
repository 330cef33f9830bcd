/*
 * Turns events from the surah-list screen into intents for the screen and into writes to
 * repositories and preferences. onEvent checks event types in turn and returns after the first
 * match, and many matches end in intent. intent sends a VelroZoIntent into a channel that the
 * screen collects as eventFlow. The list state comes from two use cases fed by the shared search
 * query and is held as StateFlows. Opening a page can wait on an interstitial: pendingEvent
 * records the wait, and InterClosedEvent or InterDeniedEvent later emits OpenQuranPage and clears
 * it.
 */
package app.velrozo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adrules.ShouldShowForwardAd
import app.ads.AdPlacement
import app.azan.EventLogger
import app.billing.CheckCanPlayMusicUseCase
import app.bookmarks.ObserveSurahBookmarkUseCase
import app.common.ObserveSurahUiStateUseCase
import app.data.InterAdPrefsRepo
import app.data.ResumeSearchRepository
import app.data.SurahHistoryRepo
import app.events.AudioButtonClickedEvent
import app.events.BackNavigationEvent
import app.events.InterClosedEvent
import app.events.InterDeniedEvent
import app.events.InterDismissedEvent
import app.events.OnCustomBackPressedClicked
import app.events.OpenPlayerEvent
import app.events.OpenSelectedQariEvent
import app.events.PauseDownloadingEvent
import app.events.PauseDownloadingIntent
import app.events.QariSelectedEvent
import app.events.ReadButtonClickedEvent
import app.events.ResumeDownloadingEvent
import app.events.ResumeDownloadingIntent
import app.events.SearchQueryChangedEvent
import app.events.ShowInterstitialIntent
import app.events.VelroZoEvent
import app.events.VelroZoIntent
import app.events.ToggleBookmarkEvent
import app.valrolix.QariRepository
import app.rating.RatingEvent
import app.rating.RatingManager
import app.usecase.ToggleBookmarkUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SurahViewModel(
    val qariRepository: QariRepository,
    val surahHistoryRepository: SurahHistoryRepo,
    observeSurahUiStateUseCase: ObserveSurahUiStateUseCase,
    private val quranPreferencesRepo: ResumeSearchRepository,
    observeSurahBookmarkUseCase: ObserveSurahBookmarkUseCase,
    val toggleBookmarkUseCase: ToggleBookmarkUseCase,
    val checkCanPlayMusicUseCase: CheckCanPlayMusicUseCase,
    private val shouldShowForwardAd: ShouldShowForwardAd,
    private val adsPrefRepository: InterAdPrefsRepo,
    private val ratingManager : RatingManager
) : ViewModel() {
    /**
     * Starts as null until the first SearchQueryChangedEvent. Both list use cases below receive
     * this flow, so a new query reaches both.
     */
    private val _searchQuery = MutableStateFlow<String?>(null)
    private val searchQuery = _searchQuery.asStateFlow()
    val qariState = qariRepository.selectedQariFlow

    /**
     * Channel() with no capacity is a rendezvous channel: each send waits until a collector takes
     * the intent. receiveAsFlow hands each intent to only one collector.
     */
    private val _eventChannel = Channel<VelroZoIntent>()
    val eventFlow = _eventChannel.receiveAsFlow()

    /** The same channel, for forwardEventSuspend. */
    val eventChannel get() = _eventChannel

    /** The intents to the screen (eventFlow), as VelroZoCollector names them. */
    val flow get() = eventFlow

    // Action to run once the interstitial ad is closed or denied
    var pendingEvent: PendingAction? = null
    /**
     * WhileSubscribed(5000L) keeps the upstream running for 5 seconds after the last collector
     * leaves, so a quick resubscribe does not restart it. The value is null until the first
     * emission.
     */
    val uiState = observeSurahUiStateUseCase(searchQuery)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)


    val bookmarkState = observeSurahBookmarkUseCase(searchQuery)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** The list's rows (bookmarkState) and its updates (uiState), as the screen's coroutines name them. */
    val surahs get() = bookmarkState
    val surahUpdates get() = uiState

    fun onEvent(event: VelroZoEvent) {
        // checkCanPlayMusicUseCase is called inside a coroutine, so the choice between PlayAudio
        // and ShowPremium is made there.
        if (event is AudioButtonClickedEvent) {
            viewModelScope.launch {
                if (checkCanPlayMusicUseCase()) {
                    intent(VelroZoIntent.PlayAudio(event.item))
                } else {
                    intent(VelroZoIntent.ShowPremium)
                }
            }
            return
        }

        if (event is PauseDownloadingEvent) {
            intent(PauseDownloadingIntent(event.item))
            return
        }

        if (event is ReadButtonClickedEvent) {
            // The tapped position is stored as text, so position 5 becomes "5". The surah's page
            // number is saved for resuming.
            quranPreferencesRepo.setParaNum(event.position.toString())
            quranPreferencesRepo.setResumeSearch(event.item.surah.pageno)
            // History is written in the background, and the navigation below does not wait for it.
            viewModelScope.launch {
                surahHistoryRepository.addToHistory(event.item.surah)
            }

            if (shouldShowForwardAd.isInterstitialEnabled()) {
                // The page opens only after the ad reports back, through the InterClosedEvent and
                // InterDeniedEvent branches below.
                pendingEvent = PendingAction
                intent(ShowInterstitialIntent(AdPlacement.INTERSTITIAL_ON_CLICK))
            } else {
                intent(VelroZoIntent.OpenQuranPage)
            }

            return
        }

        when (event) {
            is InterClosedEvent -> {
                // InterDismissedEvent, further down, sets the same flag but navigates back. A
                // closed ad instead continues to the page when a read was waiting.
                adsPrefRepository.setInterAdDismissed(true)
                when (pendingEvent) {
                    PendingAction -> {
                        intent(VelroZoIntent.OpenQuranPage)
                    }
                   null ->{}
                }
                // Clearing the pending action stops a later ad event from opening the page a
                // second time.
                pendingEvent = null
                return
            }

            is InterDeniedEvent -> {
                when (pendingEvent) {
                    PendingAction -> {
                        intent(VelroZoIntent.OpenQuranPage)
                    }
                    null ->{}
                }
                pendingEvent = null
                return
            }

            else -> {}
        }


        when (event) {
            is ResumeDownloadingEvent -> {
                intent(ResumeDownloadingIntent(event.item))
                return
            }

            VelroZoEvent.ShowSurahFirst -> {
                qariRepository.setShowQariFirst(false)
                // The preference is switched off before the screen is asked to open the selected
                // qari.
                intent(OpenSelectedQariEvent)
                return
            }

            is QariSelectedEvent -> {
                viewModelScope.launch {
                    surahSelectionCheck(this@SurahViewModel, event)
                }
                return
            }

            is SearchQueryChangedEvent -> {
                _searchQuery.value = event.query
                return
            }

            is ToggleBookmarkEvent -> {
                // Only adding a bookmark is logged for the rating manager. Removing one is not.
                if (!event.item.isBookmarked) {
                    ratingManager.log(RatingEvent.BOOKMARK_CLICKED)
                }

                viewModelScope.launch {
                    toggleBookmarkUseCase(event.item)
                }
                return
            }

            InterDismissedEvent -> {
                adsPrefRepository.setInterAdDismissed(true)
                intent(VelroZoIntent.NavigateBack)
                return
            }

            BackNavigationEvent -> {
                intent(VelroZoIntent.NavigateBack)
                return
            }

            VelroZoEvent.OnBackPressedClicked -> {
                EventLogger.logEvent("surah_index_backpress_tap", "surah_index_backpress_tap")
                intent(OnCustomBackPressedClicked)
                return
            }

            is OpenPlayerEvent -> {
                // The player is opened by the zero-based surah_index, not by the row's list
                // position.
                intent(VelroZoIntent.OpenPlayer(event.item.surah.surah_index))
                return
            }

            else -> {}
        }
    }

    fun intent(event: VelroZoIntent) {
        // Sending from a launched coroutine lets onEvent return at once. While no collector is
        // active, the send stays suspended until one collects or viewModelScope is cancelled.
        viewModelScope.launch {
            _eventChannel.send(event)
        }
    }

    /** What the screen's listeners tell the view model; the same as onEvent. */
    fun sendIntent(event: VelroZoEvent) = onEvent(event)

    /** The same as onEvent, as the interstitial's close/deny callback calls it. */
    fun handleIntent(event: VelroZoEvent) = onEvent(event)

    /** Sends an intent to the screen; the same as intent. */
    fun sendEffect(effect: VelroZoIntent) = intent(effect)

}
