package app.settings

import android.support.v4.media.session.CheckPromoVisibilityUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel: Promo banner ka logic hamare handle karega
 * MVI pattern follow karke:
 * - Intent receive karega
 * - State update karega
 * - Effects bhejega
 */
class PromoBannerViewModel @Inject constructor(
    private val checkPromoVisibilityUseCase: CheckPromoVisibilityUseCase
) : ViewModel() {

    /**
     * One-off effects go to a SharedFlow with no replay, so an effect emitted while nothing
     * collects is lost.
     */
    val _pageTransformer = MutableSharedFlow<PromoBannerEffect>()
    val pageTransformer = _pageTransformer.asSharedFlow()

    val _linearSmooth = MutableSharedFlow<Any>() 
    val linearSmooth = _linearSmooth.asSharedFlow()

    /**
     * StateFlows keep their latest value, so a new collector gets the current flags at once.
     */
    val _nextAndTask = MutableStateFlow(false)
    val nextAndTask = _nextAndTask.asStateFlow()

    val _verseDecoration = MutableStateFlow(true)
    val verseDecoration = _verseDecoration.asStateFlow()

    val _promoVisibility: MutableStateFlow<Boolean>
    val promoVisibility: StateFlow<Boolean>


    init {
        // Visibility starts as the use-case answer (whether the banner is due); the events below
        // re-read it.
        _promoVisibility = MutableStateFlow(checkPromoVisibilityUseCase())
        promoVisibility = _promoVisibility.asStateFlow()
    }


    /** The purchase the promo banner started, while it is being launched; null before any. */
    val purchaseFlowJob = MutableStateFlow<CompletableJob?>(null)

    /** Shows or hides the promo banner; a state flow write, so any thread may call it. */
    fun updatePromoBannerVisibility(visible: Boolean) {
        _promoVisibility.value = visible
    }

    /**
     * UI se aayi intent ko handle karne wala function.
     */
    fun handleIntent(intent: PromoBannerIntent) {
        when (intent) {

            // Close and back both lead to the same ClosePromo effect.
            CloseClicked -> sendEffect(ClosePromo)
            BackPressed -> sendEffect(ClosePromo)
            ShowNextAndTask -> _nextAndTask.value = true

            HomeDownloadEvent -> _nextAndTask.value = false

            ShowPromoBanner -> {
                // The state is set at once, but the shown event is emitted in a coroutine, so
                // collectors see the state before the event.
                _promoVisibility.value = true
                viewModelScope.launch {
                    _linearSmooth.emit(PromoBannerShown)
                }
            }

            LoadAdCount -> viewModelScope.launch { _linearSmooth.emit(AdLoadCount) }
            RefreshBanner -> viewModelScope.launch { _linearSmooth.emit(BannerRefresh) }
            NavigationTarget -> sendEffect(NavigateToTarget) 

            is ScopeJob -> {
                _verseDecoration.value = intent.value
            }

            PremiumClicked ->
                sendEffect(OpenPremium)

            DonateClicked -> sendEffect(OpenDonate)

            QuranClicked -> sendEffect(OpenQuran)


            DetailsClicked -> sendEffect(OpenDetails)

            // On every screen change a banner that is no longer due (the user went premium or
            // closed it) is dropped; a hidden one is not brought back here.
            PremiumBillingEvent -> if (!checkPromoVisibilityUseCase()) _promoVisibility.value = false

            // Arriving home asks again, so the banner returns once it is due again.
            PromotionBillingEvent -> _promoVisibility.value = checkPromoVisibilityUseCase()

            // The playlist, the player sheet and a full-screen ad each take the user's attention,
            // so the banner stays hidden until home asks again.
            PlaylistOpened, PlayerOpened, PromoBannerIntent.AdShown -> _promoVisibility.value = false

            // Whether the bookmarks screen lists any bookmarks changes nothing in the banner.
            BookmarkListEmpty, BookmarkListNotEmpty -> Unit
        }
    }






    /**
     * Effects ko bhejne ka common function.
     * Yeh function hamare effects flow me naye effect emit karega.
     */
    /** The reader's name for [handleIntent]. */
    fun sendEffect(intent: PromoBannerIntent) = handleIntent(intent)

    fun sendEffect(effects: PromoBannerEffect) {
        // Each effect gets its own coroutine, so emit's suspension never blocks the caller, but
        // ordering between quick effects is not guaranteed.
        viewModelScope.launch {
            _pageTransformer.emit(effects)
        }
    }
}
