/*
 * Runs the splash screen as a state machine that turns SplashIntent inputs into SplashEffect
 * outputs for the view. A start intent decides between a consent flow with a remote-configured
 * timer and a plain timer. Each consent outcome picks the splash ads, registers the ones that must
 * finish in adLoadStates and starts a final timer. Timer ticks and ad callbacks update that map.
 * Once nothing is loading, or the timer runs out twice, the flow either shows the loaded splash ad
 * or navigates on, and isSplashExitStarted keeps that exit to a single run. Effects reach the
 * screen through a channel exposed as eventFlow.
 */
package app.settings

import app.state.AdState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.BillingSetup
import app.boarding.SetBoardingDoneUseCase
import app.ads.AdPlacement
import app.data.DownloadQueue
import app.data.PurchaseChecker
import app.data.NetworkMonitor
import app.data.logEventSuspend
import app.data.onSplashFinished
import app.outline.GlyphTable
import app.state.AppDependencies
import app.azan.EventLogger
import app.data.RemoteConfigRepoImpl
import app.data.RemoteConfigRepository
import app.startup2.SplashAdPolicy
import app.startup2.SplashAdsResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.splash.AdItem

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val prefRepository: PurchaseChecker,
    private val networkRepository: NetworkMonitor,
    private val adsToLoadOnSplashUseCase: PurchaseChecker,
    private val splashLoadingTimeUseCase: RemoteConfigRepository,
    private val splashFinalTimeUseCase: SplashFinalTimeUseCase,
    private val splashNoInternetLoadingTimeUseCase: SplashNoInternetLoadingTimeUseCase,
    private val decideNextDestinationUseCase: DecideNextDestinationUseCase,
    val resetAppPrefsUseCase: SetBoardingDoneUseCase,
    val resetDownloadStatusUseCase: ResetDownloadStatusUseCase,
    val syncCitiesAndQariDataUseCase: SyncCitiesAndQariDataUseCase,
    private val analyticsTracker: DownloadQueue,
    val updateQariPremiumValuesUseCase: UpdateQariPremiumValuesUseCase,
    val policy: AppDependencies,
    val initializeRemoteConfigUseCase: InitializeRemoteConfigUseCase,
    val billingRepository:  BillingSetup,
    private val remoteConfigRepo: RemoteConfigRepository,
    private val resetAppStateUseCase: ResetAppStateUseCase
) : ViewModel() {
    /**
     * Set by either consent outcome and cleared when consent is requested; a timer that finishes
     * while it is false is treated as a consent failure.
     */
    var isConsentResponseReceived = false
    /**
     * Once true, the next TimerFinished exits instead of granting a 2-second extension; a settled
     * splash native also sets it.
     */
    var isSplashTimeoutHandled = false
    /**
     * Name of the placement whose Loaded state decides between showing the splash ad and moving
     * on.
     */
    private var splashAdKey: String? = null
    /**
     * Set when the splash ad is dismissed; it only selects which analytics event moveNext logs.
     */
    private var hasInterstitialAd = false
    /**
     * Guards the exit so later ticks or timer ends cannot emit a second ShowSplashAd or
     * navigation.
     */
    private var isSplashExitStarted = false

    /**
     * Each effect is sent from its own coroutine in emitEffect, and receiveAsFlow hands each
     * effect to a single collector.
     */
    private val _eventChannel = Channel<SplashEffect>()
    val eventFlow = _eventChannel.receiveAsFlow()

    /**
     * Keyed by AdPlacement.name; only placements that must finish are pre-registered as Loading,
     * and callbacks add or overwrite entries.
     */
    private val adLoadStates = mutableMapOf<String, AdState>()

    // true while no ad has been registered yet or any ad is still loading
    private val isAdsLoading
        get() = adLoadStates.isEmpty() || adLoadStates.any { it.value == AdState.Loading }

    /**
     * Example: consent is received and the timer ends for the first time, so a 2-second StartTimer
     * is emitted; when that timer ends, the flow exits. Without consent, the consent-failure path
     * runs.
     */
    private fun handleTimerFinished() {
        GlyphTable.logResult("DisclaimerViewModel", " handleTimerFinished isConsentResponseReceived= $isConsentResponseReceived")
        if (isConsentResponseReceived) {
            if (isSplashTimeoutHandled) {
                checkSplashAdAndMoveNext()
            } else {
                isSplashTimeoutHandled = true
                emitEffect(StartTimer(2))
            }
        } else {
            GlyphTable.logResult("DisclaimerViewModel", "failing consent manually")
            onIntent(SplashIntent.ForegroundObserver)
        }
    }

    /**
     * Example: splashAdKey "SPLASH_INT" with state Loaded emits ShowSplashAd(SPLASH_INT); with
     * Failed, a missing entry, or a name that matches no AdPlacement, it navigates instead.
     */
    private fun checkSplashAdAndMoveNext() {
        GlyphTable.logResult("DisclaimerViewModel", "adsToLoad = checkSplashAdAndMoveNext")
        if (isSplashExitStarted) return
        isSplashExitStarted = true
        val key = splashAdKey
        if (key.isNullOrEmpty().not() && adLoadStates[key] == AdState.Loaded) {
            GlyphTable.logResult("DisclaimerViewModel", "showSplashAd")
            AdPlacement.entries.find { it.name == key }?.let {
                emitEffect(ShowSplashAd(it))
            } ?: moveNext()
        } else {
            GlyphTable.logResult("DisclaimerViewModel", "moveNext ${adLoadStates[key]}")
            moveNext()
        }
    }

    /**
     * Clears earlier states first, so calling it from either consent outcome starts from a fresh
     * map.
     */
    private fun prepareAdsToLoad() {
        adLoadStates.clear()
        val preferences = adsToLoadOnSplashUseCase.prefRepository.prefs.sharedPreferences
        var isAfterGetStart = preferences.getBoolean("isGetStartedSet", false)

        val languageNavType = mutableListOf<AdItem>()
        // When the language has not been set yet, the language native must finish before leaving
        // the splash; otherwise the home slider native is loaded without blocking.
        languageNavType += if (!preferences.getBoolean("isLangSet", false)) {
            AdItem(AdPlacement.LANGUAGE_NATIVE, true)
        } else {
            AdItem(AdPlacement.HOME_SLIDER_NATIVE, false)
        }

        val splashFirstHandlerKey = if (isAfterGetStart.not()) {
            AdPlacement.SPLASH_EXP_FIRST_HANDLER
        } else {
            AdPlacement.SPLASH_EXP_RETURNING_HANDLER
        }

        // adType from the remote config of the handler placement; a null config counts as 3, which
        // selects the interstitial pair.
        val adsConfig = splashFirstHandlerKey.adConfigSource.fetchAdConfigFromRemote(splashFirstHandlerKey.name)
        val isFirstHandlerEnable = adsConfig?.adType ?: 3


        val (splashAd, splashNative) = splashLoadingTime(
            isFirstHandlerEnable, isAfterGetStart
        )
        val splashAds = SplashAdsResult(splashAd, splashNative, ArrayList(languageNavType.map { it.ad }))

        GlyphTable.logResult(
            "DisclaimerViewModel",
            "adsToLoad = $splashAds"
        )

        (languageNavType).forEach { adItem ->
            if (adItem.isBlocking) adLoadStates[adItem.ad.name] = AdState.Loading
        }

        // The splash native is always registered, so ticks never end the splash before it reports
        // Loaded or Failed.
        adLoadStates[splashAds.splashNativeAD.ad.name] = AdState.Loading

        // The splash ad itself is not pre-registered; only its name is remembered, and its
        // callback state is read at exit.
        val splashFirstAd = splashAds.splashAds.ad
        splashAdKey = splashFirstAd.name
        // The view is asked to load the splash ad first, then the other ads, then DynamicMode for
        // the same placement.
        emitEffect(LoadSplashAds(splashFirstAd))
        val adsToLoad = mutableListOf<AdPlacement>()

        splashAds.otherAds.forEach { placement ->
            adsToLoad += placement
        }
        emitEffect(LoadOtherAds(ArrayList(adsToLoad)))
        emitEffect(DynamicMode(splashFirstAd))

    }

    fun logEvent(event: String, eventParam: String?) {
        analyticsTracker.logEventSuspend(event, eventParam)
    }
    /**
     * A language native with no recorded state is passed as Loading when choosing the destination.
     */
    private fun moveNext() {
        emitEffect(RewardedAdHolder)

        val languageNativeState = adLoadStates[AdPlacement.LANGUAGE_NATIVE.name] ?: AdState.Loading
        val nextScreen = decideNextDestinationUseCase.resolveStartDestination(languageNativeState)

        if (hasInterstitialAd) {
            EventLogger.logEvent(
                "splash_screen_move_with_interstitial_ad",
                "splash_screen_move_with_interstitial_ad"
            )
        } else {
            EventLogger.logEvent(
                "splash_screen_move_without_interstitial_ad",
                "splash_screen_move_without_interstitial_ad"
            )
        }

        // Marks the splash as finished in preferences before the navigation effect is emitted.
        prefRepository.prefRepository.onSplashFinished()

        emitEffect(NavigateTo(nextScreen))
    }

    /**
     * Example: adType 3 on a first run gives SPLASH_INT_1, and on a returning run SPLASH_INT; any
     * other adType gives SPLASH_FIRST_APP_OPEN_AD or SPLASH_RETURNING_APP_OPEN_AD. The second
     * element is always SPLASH_NATIVE.
     */
    private fun splashLoadingTime(
        isFirstHandlerEnable: Int,
        isAfterGetStart: Boolean,
    ) = if (isFirstHandlerEnable == 3 && isAfterGetStart.not()) Pair(
        SplashAdPolicy(AdPlacement.SPLASH_INT_1, true), SplashAdPolicy(AdPlacement.SPLASH_NATIVE, true)
    ) else if (isFirstHandlerEnable == 3 && isAfterGetStart) Pair(
        SplashAdPolicy(AdPlacement.SPLASH_INT, true), SplashAdPolicy(AdPlacement.SPLASH_NATIVE, true)

    ) else if (isAfterGetStart.not()) Pair(
        SplashAdPolicy(AdPlacement.SPLASH_FIRST_APP_OPEN_AD, true), SplashAdPolicy(AdPlacement.SPLASH_NATIVE, true)
    ) else Pair(
        AdItem(AdPlacement.SPLASH_RETURNING_APP_OPEN_AD, true),
        AdItem(AdPlacement.SPLASH_NATIVE, true)
    )

    /** [onIntent] under the name the splash's timer and ad callbacks call it by. */
    fun sendResult(intent: SplashIntent) = onIntent(intent)

    /**
     * Every input from the screen passes through here, and each branch only updates state and
     * emits effects.
     */
    fun onIntent(intent: SplashIntent) {
        GlyphTable.logResult("DisclaimerViewModel", "DisclaimerIntent $intent")
        when (intent) {
            SplashIntent.TimerTick -> {
                GlyphTable.logResult("DisclaimerViewModel", "onTimerTick isConsentResponseReceived=$isConsentResponseReceived")

                // Example: the map {LANGUAGE_NATIVE=Loaded, SPLASH_NATIVE=Failed} has no Loading
                // entry, so the timer is paused and the exit starts early; an empty map keeps
                // waiting.
                if (isAdsLoading.not()) {
                    GlyphTable.logResult("DisclaimerViewModel", "onTimerTick  PauseTimer ${isAdsLoading.not()} $adLoadStates")
                    emitEffect(PauseTimer())
                    checkSplashAdAndMoveNext()
                }

            }
            SplashIntent.TimerFinished -> { handleTimerFinished() }

            // Consent failed: it still counts as a response, so ads are prepared and the final
            // timer starts just as on success.
            SplashIntent.ForegroundObserver -> {
                isConsentResponseReceived = true
                prepareAdsToLoad()
                GlyphTable.logResult("DisclaimerViewModel", "ConsentFailed")
                emitEffect(StartTimer(splashFinalTimeUseCase.getSplashTime())) // start final timer after consent
            }

            SplashIntent.AdLoadCallback2 -> {
                // Records that consent was handled in preferences.
                prefRepository.prefRepository.prefs.putBoolean("consentDone", true)
                GlyphTable.logResult("DisclaimerViewModel", "ActivityPaused ConsentFormVisible")
                emitEffect(RewardedAdHolder)
            }


            SplashIntent.AdSessionState -> {
                GlyphTable.logResult("DisclaimerViewModel", "ActivityPaused pausetimer")
                emitEffect(PauseTimer())
            }

            SplashIntent.AdErrorCallback -> {
                GlyphTable.logResult("DisclaimerViewModel", "ActivityResumed")
                emitEffect(ResumeTimer)
            }

            SplashIntent.BannerAdListener -> {
                // Started on IO without waiting, so the timer below starts right away.
                viewModelScope.launch(Dispatchers.IO) { StartupInitCoroutine(this@SplashViewModel) }
                if (networkRepository.isOnline() && prefRepository.hasActivePurchase().not()) {
                    val remoteValue = (splashLoadingTimeUseCase as RemoteConfigRepoImpl).getRemoteValues()
                    // Falls back to 9 seconds when the remote values are null.
                    val timerInSec = remoteValue?.splashTime ?: 9
                    emitEffect(StartTimer(timerInSec))
                    // Cleared so that a timer ending before a consent outcome goes down the
                    // failure path.
                    isConsentResponseReceived = false
                    emitEffect(ConsentRequested)
                } else {
                    // Offline or purchased: no consent is requested and isConsentResponseReceived
                    // stays false, so the first TimerFinished routes through the consent-failure
                    // path.
                    emitEffect(StartTimer(splashNoInternetLoadingTimeUseCase.getSplashTime()))
                }
            }

            SplashIntent.QariRepository -> {
                isConsentResponseReceived = true
                GlyphTable.logResult("DisclaimerViewModel", "ConsentCompleted")
                prepareAdsToLoad()
                emitEffect(StartTimer(splashFinalTimeUseCase.getSplashTime()))
            }

            SplashIntent.SplashAdDismissed -> {
                hasInterstitialAd = true
                moveNext()
            }

            SplashIntent.AppOpenAdHolder -> moveNext()

            is SplashIntent.AdEventAction -> {
                val state = intent.state
                val adKey = intent.placement
                // Only the language native produces analytics events here; any other placement or
                // state logs nothing.
                val analyticsKey = when (adKey) {
                    AdPlacement.LANGUAGE_NATIVE -> when (state) {
                        AdState.Loading -> Pair(
                            "splash_screen_language_native_ad_request",
                            "splash_screen_language_native_ad_request"
                        )
                        AdState.Loaded -> Pair(
                            "splash_screen_language_native_ad_loaded",
                            "splash_screen_language_native_ad_loaded"
                        )
                        AdState.Failed -> Pair(
                            "splash_screen_language_native_ad_failed",
                            "splash_screen_language_native_ad_failed"
                        )
                        else -> null
                    }
                    else -> null
                }
                analyticsKey?.let { (key, value) -> logEvent(key, value) }

                // Also records placements that were never pre-registered, such as the splash ad,
                // whose state checkSplashAdAndMoveNext reads.
                adLoadStates[adKey.name] = state
                // A splash native that has loaded or failed means no extension is needed on the
                // next timer end.
                val loadingFlagTrueOnSplashAd = adKey.name == AdPlacement.SPLASH_NATIVE.name && state != AdState.Loading
                if (loadingFlagTrueOnSplashAd) {
                    isSplashTimeoutHandled = true
                }

                // The Failed state was just stored, so the lookup passes Failed to the resolver;
                // NavigateBoarding is emitted only when that yields Boarding.
                if (adKey == AdPlacement.LANGUAGE_NATIVE && state == AdState.Failed) {
                    val returningNativeState =
                        adLoadStates[AdPlacement.LANGUAGE_NATIVE.name] ?: AdState.Loading
                    val nextScreen =
                        decideNextDestinationUseCase.resolveStartDestination(returningNativeState)
                    if (nextScreen == NavType.Boarding) {
                        emitEffect(NavigateBoarding)
                    }
                }
            }

            // A back press skips any pending splash ad and navigates directly.
            SplashIntent.SuspendRunner -> {
                logEvent("splash_screen_backpress", "splash_screen_backpress")
                moveNext()
            }
        }
    }

    /**
     * Launches on viewModelScope, so effects not yet delivered are dropped when the ViewModel is
     * cleared.
     */
    private fun emitEffect(effect: SplashEffect) {
        viewModelScope.launch { _eventChannel.send(effect) }
    }
}
