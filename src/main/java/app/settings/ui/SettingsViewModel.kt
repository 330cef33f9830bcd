/*
 * Runs the settings screen: each SettingsEvent passed to onEvent either changes the
 * SettingsUiState held in a StateFlow, sends a one-shot ScriptUpdateTarget effect through a
 * buffered channel, or both. ScreenOpened reads every stored preference in one coroutine and
 * writes them into the state with a single copy. Toggle and click handlers save the choice through
 * the injected providers, patch the state, then queue effects; effects that open links carry a
 * ready Intent for whoever collects eventFlow to start. The dot flags in the state decide whether
 * indicator removal and refreshNow run, so those handlers depend on the state loaded earlier.
 */
package app.settings.ui

import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.azan.EventLogger
import app.data.PurchaseChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.tasks.CheckNetworkAvailabilityUseCase
import app.prayer.settings.AudioDownloadViewModel
import app.startup.DataLoadTask
import free.alquran.holyquran.model.CitiesData
import usecases.AppPreferences
import preferences.PrefKeyProvider
import preferences.PrefStateProvider
import preferences.PrefValueProvider
import settingsstore.ContextSettings
import android.content.Context
import android.content.pm.PackageManager

/**
 * Several dependencies share a type, such as PrefValueProvider or PrefStateProvider, so which
 * stored value is read depends on the method called and the parameter used: isEnabled, for
 * example, is called on the premium, Discord, WhatsApp and Quran-change parameters for four
 * separate flags.
 */
class SettingsViewModel(
    val getThemeModeUseCase: AppPreferences,
    val setThemeModeUseCase: PrefValueProvider,
    val getCurrentLanguageUseCase: PrefKeyProvider,
    val setLanguageUseCase: AppPreferences,
    val getVibrationStateUseCase: PrefKeyProvider,
    val setVibrationStateUseCase: PrefKeyProvider,
    val getVerticalScrollStateUseCase: PrefStateProvider,
    val setVerticalScrollStateUseCase: PrefStateProvider,
    val getQuranScriptUseCase: PrefValueProvider,
    val getUpdateInfoUseCase: PrefValueProvider,
    val checkPremiumStatusUseCase: PrefValueProvider,
    val getDiscordVisibilityUseCase: PrefValueProvider,
    val getWhatsAppVisibilityUseCase: PrefValueProvider,
    val getDotIndicatorStateUseCase: PrefStateProvider,
    val handleDotIndicatorRemovalUseCase: PrefKeyProvider,
    val getDiscordLinkUseCase: AppPreferences,
    val getWhatsAppLinkUseCase: AppPreferences,
    val getPrivacyPolicyLinkUseCase: PrefKeyProvider,
    val isQuranChangeAllowedUseCase: PrefValueProvider,
    val getPromotionVisibilityUseCase: AppPreferences,
    val markDiscordClickedUseCase: PrefStateProvider,
    val saveLastTotalValueUseCase: AudioDownloadViewModel,
    val getSelectedLanguageCodeUseCase: PrefKeyProvider,
    val setRemoveIndicatorUseCase:AudioDownloadViewModel,
    val checkWhatsAppInstallationUseCase : ContextSettings,
    val checkNetworkAvailabilityUseCase: CheckNetworkAvailabilityUseCase,
    val handlePromotionRemovalUseCase:AppPreferences,
    val navigationUseCase: PrefKeyProvider,
    val updateDotIndicatorUseCase: DataLoadTask,
    val getRamadanKareemVisibilityUseCase: PrefStateProvider,
    val navigateToQuranUseCase: DataLoadTask,
    val getWidgetVisibilityUseCase: PrefStateProvider,
    val appPrefRepo: PurchaseChecker
) : ViewModel() {

    // UI State Management
    val _uiState = MutableStateFlow(SettingsUiState())
    // Handlers below read uiState.value straight after updateUiState; MutableStateFlow.update sets
    // the new value before returning, so those reads already see the change.
    val uiState = _uiState.asStateFlow()

    // Events (one-time effects)
    private val _eventChannel = Channel<ScriptUpdateTarget>(Channel.BUFFERED)
    // With receiveAsFlow each effect reaches one collector only. Effects sent while nothing
    // collects wait in the buffer rather than being lost, and a send suspends only once that
    // buffer is full.
    val eventFlow = _eventChannel.receiveAsFlow()

    /** The same channel, for the view model's extension functions (sendTarget, readQuranTap). */
    val eventChannel get() = _eventChannel

    /** The saved city as it changes (null until one with coordinates is known). */
    val locationSelection: LiveData<CitiesData?> = updateDotIndicatorUseCase.repository.citiesDataState.asLiveData()

    // resetTransientState cancels whatever job is held here and clears it, so a second reset finds
    // null and does nothing.
    var collectionJob: Job? = null

    // Extra cards shown in the settings list
    fun visibleSettings(showPromotion: Boolean): List<SettingItem> {
        // With a purchase, the Ramadan card off and no promotion, nothing can be added, so the
        // early return gives an empty list. Without a purchase, with Ramadan on and a promotion,
        // the list is [QURAN_SETTINGS, RAMADAN_SETTINGS, PROMOTION_SETTINGS], always in that
        // order. The promotion card is never added when a purchase is active, even if
        // showPromotion is true.
        val hasPurchase = appPrefRepo.hasActivePurchase()
        if (hasPurchase  && !getRamadanKareemVisibilityUseCase.isEnabled() && !showPromotion){
            return emptyList()
        }
        return buildList {
                if(!appPrefRepo.hasActivePurchase()){
                    add(SettingsPage.QURAN_SETTINGS)
                }
                if (getRamadanKareemVisibilityUseCase.isEnabled()) {
                    add(SettingsPage.RAMADAN_SETTINGS)
                }
                    if (showPromotion && !appPrefRepo.hasActivePurchase()) add(SettingsPage.PROMOTION_SETTINGS)
                }
    }

        // Only ScreenOpened and RamadanCardClicked start coroutines of their own; every other
        // branch runs on the caller's thread and reaches the channel only through emitEffect.
        fun onEvent(event: SettingsEvent) {
            when (event) {
                is SettingsEvent.ScreenOpened -> {
                    EventLogger.logEvent("setting_screen_std","setting_screen_std")
                    // All values are gathered first and applied in one updateUiState call, so the
                    // screen never renders a half-loaded state; isLoading is only set to false
                    // there.
                    viewModelScope.launch {
                        // Get all data
                        val themeOption = getThemeModeUseCase.getAppTheme()
                        val language = getCurrentLanguageUseCase.getCurrentLanguage()
                        val isVertical = getVerticalScrollStateUseCase.isEnabled()
                        val vibrate = getVibrationStateUseCase.getVibrationState()
                        val allowAds = isQuranChangeAllowedUseCase.isEnabled()
                        // Either flag counts as premium here, so when the Quran change is allowed,
                        // the script is looked up as premium even without a purchase.
                        val isPremium = checkPremiumStatusUseCase.isEnabled() || allowAds
                        val script = getQuranScriptUseCase(isPremium)
                        getUpdateInfoUseCase.isEnabled()
                        // The scroll dot needs both the Discord visibility flag and the stored dot
                        // state: Discord hidden gives false whatever the dot state is.
                        val showDotIndicator =
                            if (getDiscordVisibilityUseCase.isEnabled()) {
                                getDotIndicatorStateUseCase.isEnabled()
                            } else {
                                false
                            }

                        val allowDiscord = getDiscordVisibilityUseCase.isEnabled()
                        val allowWhatsApp = getWhatsAppVisibilityUseCase.isEnabled()
                        // Safely get promotion title and description
                        val promotionResult = getPromotionVisibilityUseCase.getPromotionModel()
                        // No promotion model counts as not dismissed, and a null title and
                        // description go into the state as they are.
                        val promotionDismissed = promotionResult?.isDismissed ?: false


                        // The promotion is shown only when the model exists and isEnabled is true;
                        // null leaves showPromotion false and keeps the promotion card out of the
                        // list.
                        val visibleSettings = visibleSettings(promotionResult?.isEnabled == true)


                        // The Discord badge needs both showDotIndicator and allowDiscord, and the
                        // pager type is set to DYNAMIC every time the screen opens.
                        updateUiState { state ->
                            state.copy(
                                themeMode = themeOption,
                                currentLanguage = language,
                                vibrationEnabled = vibrate,
                                verticalScrollEnabled = isVertical,
                                quranScript = script,
                                showQuranScript = allowAds,
                                showVerticalScrollDot = showDotIndicator,
                                showDiscordNewBadge = showDotIndicator && allowDiscord,
                                showPromotion = promotionResult?.isEnabled == true,
                                isPromotionDismiss = promotionDismissed,
                                promotionTitle = promotionResult?.title,
                                promotionDescription =promotionResult?. description,
                                showDiscord = allowDiscord,
                                showWhatsApp = allowWhatsApp,
                                isLoading = false,
                                fragments = visibleSettings,
                                pagerAdapterType = DynamicMode.DYNAMIC
                            )
                        }
                    }
                }

                is SettingsEvent.NoOp -> {}

                is SettingsEvent.ResetRequested -> {
                    // Resetting cancels any held collection job and puts progress back to 0;
                    // Dismissed below does the same.
                    resetTransientState()
                }

                is SettingsEvent.BackPressed -> {
                    EventLogger.logEvent("setting_screen_backpress_tap","setting_screen_backpress_tap")
                    emitEffect(ScriptUpdateTarget.NavigateBack)
                }

                is SettingsEvent.Dismissed -> {
                    resetTransientState()
                }

                is VibrationToggled -> {
                    // The event name follows the new toggle value, ON or OFF, and the choice is
                    // saved before the state changes.
                    if (event.enabled){
                        EventLogger.logEvent("setting_vibrate_toggle_click_ON","setting_vibrate_toggle_click_ON")
                    }else{
                        EventLogger.logEvent("setting_vibrate_toggle_click_OFF","setting_vibrate_toggle_click_OFF")
                    }
                    setVibrationStateUseCase.saveVibrationState(event.enabled)
                    updateUiState { it.copy(vibrationEnabled = event.enabled) }
                }

                is VerticalScrollToggled -> {
                    if (event.enabled){
                        EventLogger.logEvent("setting_vertical_scroll_toggle_click_ON","setting_vertical_scroll_toggle_click_ON")
                    }else{
                        EventLogger.logEvent("setting_vertical_scroll_toggle_click_OFF","setting_vertical_scroll_toggle_click_OFF")
                    }
                    setVerticalScrollStateUseCase.saveVerticalScrollState(event.enabled)
                    updateUiState { it.copy(verticalScrollEnabled = event.enabled) }

                    // The scroll dot is removed only the first time it is showing. The flag is
                    // then false, so later toggles skip this block and emit no further
                    // DotIndicatorDismissed.
                    if (uiState.value.showVerticalScrollDot) {
                        // Remove indicator after it is used
                        handleDotIndicatorRemovalUseCase.removeScrollDotIndicator()
                        updateUiState { it.copy(showVerticalScrollDot = false) }

                        // Notify UI that the indicator is gone
                        emitEffect(ScriptUpdateTarget.DotIndicatorDismissed)
                    }
                    // The check reads the state after the updates above, so refreshNow runs only
                    // when neither the scroll dot nor the theme dot is still showing. Clearing the
                    // scroll dot while the theme dot is up does not refresh.
                    if(!uiState.value.showVerticalScrollDot && !uiState.value.showThemeDot){
                        updateDotIndicatorUseCase.refreshNow()
                    }

                }

                is SettingsEvent.AppThemeClicked -> {
                    EventLogger.logEvent("setting_change_app_theme_click","setting_change_app_theme_click")
                    // Mirrors the scroll dot: the first click removes the theme dot and reports
                    // it, and later clicks skip straight to the refresh check.
                    if (uiState.value.showThemeDot) {
                        handleDotIndicatorRemovalUseCase.removeDotIndicator()
                        updateUiState { it.copy(showThemeDot = false) }
                        emitEffect(ScriptUpdateTarget.DotIndicatorDismissed)
                    }
                    if(!uiState.value.showVerticalScrollDot && !uiState.value.showThemeDot){
                        updateDotIndicatorUseCase.refreshNow()
                    }
                    // ApplyTheme carries the mode currently in the state, not a new one; the
                    // user's pick comes back later as OnThemeSelected.
                    emitEffect(ScriptUpdateTarget.ApplyTheme(uiState.value.themeMode))
                }

                is OnThemeSelected -> {
                    val newTheme = event.mode
                    // The theme is saved before the state changes. The three effects are then
                    // queued in this order: update, apply, then back.
                    setThemeModeUseCase.saveAppTheme(newTheme)
                    updateUiState { it.copy(themeMode = newTheme) }
                    emitEffect(ScriptUpdateTarget.ThemeUpdated)
                    emitEffect(ScriptUpdateTarget.ThemeApplied)
                    emitEffect(ScriptUpdateTarget.NavigateBack)
                }

                is SettingsEvent.LanguageClicked -> {
                    EventLogger.logEvent("setting_change_language_click","setting_change_language_click")
                    emitEffect(ScriptUpdateTarget.OpenLanguageSelector)
                }

                is OnLanguageSelected -> {
                    val languageCode = event.languageCode
                    // ThemeUpdated is queued before the language is saved, and LanguageUpdated
                    // only after NavigateBack.
                    emitEffect(ScriptUpdateTarget.ThemeUpdated)
                    setLanguageUseCase.saveLanguage(languageCode)
                    emitEffect(ScriptUpdateTarget.NavigateBack)
                    emitEffect(ScriptUpdateTarget.LanguageUpdated)
                }

                is SettingsEvent.QuranScriptClicked -> {
                    EventLogger.logEvent("setting_change_quran_script_click","setting_change_quran_script_click")
                    // Navigates back first, then queues NavType so the next screen opens from the
                    // previous one.
                    emitEffect(ScriptUpdateTarget.NavigateBack)
                    emitEffect(ScriptUpdateTarget.NavType)
                }

                is SettingsEvent.PrayerTimesClicked -> {
                    emitEffect(ScriptUpdateTarget.NavigateBack)
                    emitEffect(ScriptUpdateTarget.PrayerTimesMainHost)
                }

                is SettingsEvent.DiscordClicked -> {
                    EventLogger.logEvent("setting_discord_click","setting_discord_click")
                    // The click is recorded and the badge is cleared even when the remote config
                    // has no link; in that case no OpenDiscord effect is sent.
                    markDiscordClickedUseCase.markDiscordLinkClicked()
                    updateUiState { it.copy(showDiscordNewBadge = false) }
                    val link = getDiscordLinkUseCase.remoteConfig.currentValues()?.discordLink?.link
                    if (link != null) {
                        // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity
                        // context.
                        val intent = Intent(Intent.ACTION_VIEW, link.toUri()).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        emitEffect(ScriptUpdateTarget.OpenDiscord(intent))
                    }
                }

                is SettingsEvent.WhatsAppClicked -> {
                    EventLogger.logEvent("setting_whatsApp_click","setting_whatsApp_click")
                    // When the remote config or its feedback link is missing, a fixed number is
                    // used instead, so this branch always emits an effect.
                    val feedbackLink = getWhatsAppLinkUseCase.remoteConfig.currentValues()?.feedbackLink?.link
                        ?: "+15555550100"
                    val context = checkWhatsAppInstallationUseCase.context
                    // Either the regular or the business package is enough to open the chat link;
                    // if neither is installed, the Intent opens the store listing instead.
                    val isNormalWhatsAppInstalled = isAppInstalled(context, "com.whatsapp")
                    val isWhatsAppBusinessInstalled = isAppInstalled(context, "com.whatsapp.w4b")

                    val intent = if (isNormalWhatsAppInstalled || isWhatsAppBusinessInstalled) {
                        // Open WhatsApp chat
                        Intent(Intent.ACTION_VIEW).apply {
                            data = "https://api.whatsapp.com/send?phone=$feedbackLink".toUri()
                        }
                    } else {
                        // Open Play Store
                        Intent(Intent.ACTION_VIEW).apply {
                            data =
                                "https://play.google.com/store/apps/details?id=com.whatsapp&hl=en&gl=US".toUri()
                        }
                    }
                        emitEffect(ScriptUpdateTarget.OpenWhatsApp(intent))
                }

                is SettingsEvent.RateUsClicked -> {
                    EventLogger.logEvent("setting_rateus_click","setting_rateus_click")
                    // The app's own package name builds the store page URL, so the link follows
                    // whatever package the app is installed as.
                    val packageName = navigationUseCase.context.packageName
                    val url = "https://play.google.com/store/apps/details?id=$packageName"
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    emitEffect(ScriptUpdateTarget.OpenRateUs(intent))
                }

                is SettingsEvent.ShareAppClicked -> {
                    EventLogger.logEvent("setting_share_app_click","setting_share_app_click")
                    emitEffect(ScriptUpdateTarget.ShareApp)
                }

                is SettingsEvent.WidgetClicked -> {
                    EventLogger.logEvent("setting_widget_click","setting_widget_click")
                    emitEffect(ScriptUpdateTarget.WidgetSetting)
                }

                is SettingsEvent.PrivacyPolicyClicked -> {
                    EventLogger.logEvent("setting_privacy_policy_click","setting_privacy_policy_click")
                    // A missing remote config or link means no effect is sent, so the click only
                    // logs.
                    val privacyLink = getPrivacyPolicyLinkUseCase.remoteConfig.currentValues()?.privacyPolicyLink?.link
                    if (privacyLink != null) {
                        val intent = Intent(Intent.ACTION_VIEW, privacyLink.toUri())
                        emitEffect(ScriptUpdateTarget.OpenPrivacyPolicy(intent))
                    }
                }
                is SettingsEvent.RemoveIndicatorClicked->{
                    // The removal flag is saved first. The list is then rebuilt with showPromotion
                    // false, so the promotion card drops out while the purchase and Ramadan rules
                    // still apply.
                    handlePromotionRemovalUseCase.saveRemoveIndicatorState(true)
                    resetTransientState()
                    updateUiState { settingUiState -> settingUiState.copy(
                        fragments = visibleSettings(false),
                        pagerAdapterType = DynamicMode.DYNAMIC,
                        isDotRemoved = true,
                    ) }
                    // ReloadSettings is queued before DotIndicatorsRefreshed.
                    emitEffect(ScriptUpdateTarget.ReloadSettings)
                    emitEffect(ScriptUpdateTarget.DotIndicatorsRefreshed)
                }

                is SettingsEvent.DownloadQuranClicked -> {
                    emitEffect(ScriptUpdateTarget.DownloadQuranEffect)
                }

                is SettingsEvent.DownloadQuranTapClicked -> {
                    emitEffect(ScriptUpdateTarget.DownloadQuranTapEffect)
                }

                is SettingsEvent.RamadanCardClicked -> {
                    Log.e("CHECK_RAMADAN_CARD", "handleRamadanCardClicked")
                    // The call runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModelScope.launch {
                        // Runs from a coroutine here, unlike the dot refresh calls above.
                        readQuranTap()
                    }
                }
            }
    }

    // Each effect gets its own coroutine. viewModelScope uses Dispatchers.Main.immediate, so from
    // the main thread the send runs at once and effects from one handler enter the buffered
    // channel in call order.
    fun emitEffect(effect: ScriptUpdateTarget) {
        viewModelScope.launch {
            _eventChannel.send(effect)
        }
    }

    // MutableStateFlow.update may run the lambda more than once if another thread changes the
    // value in between, so the transformation has to be a pure copy with no side effects.
    private fun updateUiState(update: (SettingsUiState) -> SettingsUiState) {
        _uiState.update { current ->
            update(current)           // apply transformation
        }
    }


    // Only the job and the progress are reset; every other state field keeps its value.
    fun resetTransientState() {
        collectionJob?.cancel()
        collectionJob = null
        updateUiState { it.copy(progress = 0) }
    }

    // getPackageInfo with flags 0 throws NameNotFoundException when the package is not found,
    // which is turned into false; any other exception passes through.
    private fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }


}
