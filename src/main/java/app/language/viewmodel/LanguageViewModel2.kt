/*
 * Holds the language screen's state: the UI state lives in a StateFlow, and one-time events travel
 * through a buffered channel exposed as a flow. At construction it launches a first check, stores
 * "isLangSet" as true, and launches language loading. User intents arrive through onIntent. A
 * selection is saved to preferences. Two intents ask the splash ad use case for a placement and
 * launch an ad job. The remaining two go through loadInitialNavigation, which picks a destination
 * and sends a Navigate event on the channel.
 */
package app.language.viewmodel

import android.support.v4.media.session.q
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PurchaseChecker
import app.settings.SubscriptionStatus
import app.navigation.PremiumDialogBinding
import app.splash.GetSplashAdIFNotShown
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.splash.SplashAdUseCase

public final class LanguageViewModel2(
    public final val languageNavigationUseCase: PremiumDialogBinding,
    public final val getLanguagesListUseCase: AdLoadCount,
    public final val getOldLanguageListUseCase: LanguageRepositoryHolder,
    public final val getSelectedLanguageUseCase: LanguageRepositoryHolder,
    public final val selectLanguageUseCase: LanguageRepositoryHolder,
    setLanguageDoneUseCase: AdLoadCount,
    public final val getSplashAdIfNotShownUseCase: SplashAdUseCase,
    public final val appPrefRepo: PurchaseChecker
) : ViewModel() {

    // Backing mutable UI state
    public final val mutableState: MutableStateFlow<QuranUiState> =
        MutableStateFlow(QuranUiState())

    // Publicly exposed UI state
    public final val uiState: StateFlow<QuranUiState> =
        mutableState.asStateFlow()

    // Channel to emit one-time events
    public final val events: Channel<Any> =
        Channel(Channel.BUFFERED)

    // Public flow of events from the channel
    public final val eventFlow: Flow<Any> =
        events.receiveAsFlow()

    init {
        // 1. Start the initial job
        viewModelScope.launch {
            FirstLanguageCheckCoroutine(this@LanguageViewModel2).run()
        }

        // 2. Mark the language step as done
        (setLanguageDoneUseCase.repository.c as PurchaseChecker).localSource.prefs.putBoolean("isLangSet", true)

        // 3. Load languages
        viewModelScope.launch {
            LoadLanguagesJob(this@LanguageViewModel2).run()
        }
    }

    // Navigation logic
    public final fun loadInitialNavigation() {
        // 1. Check whether the first language was already set
        val prefRepo = languageNavigationUseCase.appPrefRepo as PurchaseChecker
        // A missing key reads as false, so a first launch always goes to onboarding.
        val navigateInfo = prefRepo.localSource.prefs.sharedPreferences.getBoolean("isFirstLangSet", false)

        // 2. Map value to the destination
        val event = when {
            !navigateInfo -> LanguageDestination.Boarding // Go to onboarding
            else -> when (languageNavigationUseCase.paywallConfig.getSubscriptionStatus()) {
                null -> LanguageDestination.Home // Go to home
                SubscriptionStatus.FreeTrialPremium -> LanguageDestination.FreeTrial // Free trial paywall
                SubscriptionStatus.SubscriptionOffer -> LanguageDestination.Subscription // Subscription screen
                SubscriptionStatus.Subscription31Offer -> LanguageDestination.Offer31 // Discount offer
            }
        }

        // 3. Emit navigation event
        viewModelScope.launch {
            EmitNavigationJob(this@LanguageViewModel2, event).run()
        }
    }

    // Handles user actions
    public final fun onIntent(intent: LanguageIntent) {
        if (intent is SelectLanguage) {
            val languageCode = intent.code
            val prefRepo = (selectLanguageUseCase.repository as q).c as PurchaseChecker
            // This only writes the preference and leaves the UI state unchanged. LoadLanguagesJob
            // reads the same key as the saved language when it runs.
            prefRepo.localSource.prefs.putString("Locale.Helper.Selected.Language", languageCode)
            return
        }

        if (intent is PurchaseQueryFunction) {
            // The placement may be null. In that case ShowAdThenNavigateJob skips the ad and calls
            // loadInitialNavigation directly.
            val adPlacement = getSplashAdIfNotShownUseCase()
            viewModelScope.launch {
                ShowAdThenNavigateJob(adPlacement, this@LanguageViewModel2).run()
            }
            return
        }

        if (intent is AdFullScreenCallbackHolder) {
            val adPlacement = getSplashAdIfNotShownUseCase()
            viewModelScope.launch {
                ShowInterstitialCoroutine(adPlacement, this@LanguageViewModel2).run()
            }
            return
        }

        // Any intent that is neither HomeDownloadEvent nor LocationHost reaches the throw. Only
        // those two fall through to navigation.
        if (intent != HomeDownloadEvent) {
            if (intent != LocationHost) {
                throw NoWhenBranchMatchedException()
            }
        }

        // The remaining intents load the navigation destination
        loadInitialNavigation()
    }
}
