/*
 * Reads stored preferences, language data, remote-config flags and use-case results, then maps
 * them into typed options such as the theme, language and script. All of these go into one
 * _uiState update, which also resets the pager to page 0. When more than one settings page is
 * visible, the code sets isLoading back to true and launches startAutoScroll, whose loop keeps
 * running only while that flag stays true. The job is kept in collectionJob.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import billing.PremiumUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import languages.LanguageUtils
import locale.LocaleManager
import app.prayer.model.AppLanguage

suspend fun SettingsViewModel.loadSettings() {
    val theme = getThemeModeUseCase.repository.prefsHolder.preferences
        .getString("darkStatus", "System Default Theme")
    // Any unrecognised stored string falls to SystemThemeOption, including the default "System
    // Default Theme".
    val themeOption = when (theme) {
        "Dark Theme" -> DarkThemeOption
        "Light Theme" -> LightThemeOption
        else -> SystemThemeOption
    }
    val languageRepository = getCurrentLanguageUseCase.repository
    val currentCode = LocaleManager.getLanguageCode(languageRepository.tinyDB)
    val languages = LanguageUtils.getLanguages(languageRepository.context)
    val selectedCode = LocaleManager.getLanguageCode(languageRepository.tinyDB)
    // A language is marked selected only when its code equals the stored code, which is read the
    // same way as currentCode.
    val language = languages.map { AppLanguage(it.code, it.name, it.code == selectedCode) }
    // If the stored code is not in the list, an English entry marked as selected is used instead.
    val language_ = language.firstOrNull { it.code == currentCode } ?: AppLanguage("en", "English", true)
    val vibration = getVibrationStateUseCase.repository.tinyDB.prefs.getBoolean("allowvibrateOnpage", false)
    val scroll = getVerticalScrollStateUseCase.repository.tinyDB.prefs.getBoolean("isVerticalScroll", false)
    val script = getQuranScriptUseCase.repository.quranSettings.getModuleId()
    // Any module id other than the Indo-Pak one, including unknown ids, gives UTHMANI.
    val script_ = when (script) {
        "quran_ondemand_16" -> QuranScript.INDO_PAK
        "quran_othmani_ondemand_16" -> QuranScript.UTHMANI
        else -> QuranScript.UTHMANI
    }
    val size = getUpdateInfoUseCase.repository.tinyDB.getDouble("updatesize")
    // A failing purchase check counts as not premium.
    var premium = false
    try {
        premium = PremiumUtils.isPremium(checkPremiumStatusUseCase.repository.storage.tinyDB)
    } catch (e: Exception) {
    }
    // Comparing with == true makes a null remote-values object or a missing flag count as hidden.
    // The same applies to WhatsApp and the widget.
    val discordVisible =
        getDiscordVisibilityUseCase.repository.remoteConfig.getRemoteValues()?.enableDiscord?.show == true
    val whatsAppVisible =
        getWhatsAppVisibilityUseCase.repository.remoteConfig.getRemoteValues()?.enableWhatsapp?.show == true
    val widgetVisible = getWidgetVisibilityUseCase.repository.remoteConfig.getRemoteValues()?.showWidget == true
    val promoVisible = getPromotionVisibilityUseCase()
    // Only an explicit "show = false" from remote config disables changing the Quran script.
    val quranChangeAllowed =
        isQuranChangeAllowedUseCase.repository.remoteConfig.getRemoteValues()?.allowQuranChange?.show != false
    val dotIndicator = getDotIndicatorStateUseCase.repository.tinyDB
    val showDotScroll = dotIndicator.prefs.getBoolean("showDotScrollVertical", true)
    val showDotIndicator = dotIndicator.prefs.getBoolean("showDot", true)
    // The "new" badge shows until discordClicked has been stored as true.
    val discordVisibility_ = !dotIndicator.prefs.getBoolean("discordClicked", false)
    val ramadanVisible = getRamadanKareemVisibilityUseCase()
    // The size of this list decides below whether auto-scrolling starts.
    val visibleSettings = visibleSettings(promoVisible)
    // updateSizeMB is rounded to two decimals in the default locale, so a size of 12.345 becomes
    // "12.35", or "12,35" where the locale uses a comma.
    _uiState.update {
        it.copy(
            showDiscord = discordVisible,
            showWhatsApp = whatsAppVisible,
            showWidget = widgetVisible,
            showQuranScript = quranChangeAllowed,
            showPromotion = promoVisible,
            isPremiumUser = premium,
            ramadanKareem = ramadanVisible,
            vibrationEnabled = vibration,
            verticalScrollEnabled = scroll,
            themeMode = themeOption,
            currentLanguage = language_,
            quranScript = script_,
            updateSizeMB = String.format("%.2f", size),
            showVerticalScrollDot = showDotScroll,
            showThemeDot = showDotIndicator,
            showDiscordNewBadge = discordVisibility_,
            isLoading = false,
            currentPagerPage = 0,
            fragments = visibleSettings
        )
    }
    // With zero or one visible page, isLoading stays false and no auto-scroll job is launched.
    if (visibleSettings.size > 1) {
        resetTransientState()
        // isLoading acts as the auto-scroll loop flag here, and clearing it ends the loop after
        // its current five-second delay.
        _uiState.update { it.copy(isLoading = true) }
        // Kept in collectionJob so it can be cancelled later.
        collectionJob = viewModelScope.launch { startAutoScroll() }
    }
}
