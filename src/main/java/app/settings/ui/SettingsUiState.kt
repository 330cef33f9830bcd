package app.settings.ui

import app.prayer.model.AppLanguage

/**
 * Immutable snapshot of the settings screen. Every field has a default, so the view model starts
 * from SettingsUiState() and fills the rest once the stored settings are read; the defaults match
 * the loader's fallbacks (system theme, English, Uthmani script, first pager page).
 */
data class SettingsUiState(
    val showDiscord: Boolean = true,
    val showWhatsApp: Boolean = false,
    val showWidget: Boolean = false,
    val showQuranScript: Boolean = false,
    val showUpdate: Boolean = false,
    val showPromotion: Boolean = false,
    val isPremiumUser: Boolean = false,
    val ramadanKareem: Boolean = false,
    val vibrationEnabled: Boolean = false,
    val verticalScrollEnabled: Boolean = false,
    val themeMode: ThemeOption = SystemThemeOption,
    val currentLanguage: AppLanguage = AppLanguage("en", "English", true),
    val quranScript: QuranScript = QuranScript.UTHMANI,
    val updateSizeMB: String = "",
    val showVerticalScrollDot: Boolean = false,
    val showThemeDot: Boolean = false,
    val showDiscordNewBadge: Boolean = false,
    val isLoading: Boolean = false,
    val promotionTimerRunning: Boolean = false,
    val currentPagerPage: Int = 0,
    val fragments: List<SettingsPage> = emptyList(),
    val pagerAdapterType: DynamicMode = DynamicMode.DYNAMIC,
    // Promotion card texts and whether the user dismissed it, as the view model last read them.
    val isPromotionDismiss: Boolean = false,
    val promotionTitle: String? = null,
    val promotionDescription: String? = null,
    // Progress of the running collection; reset to 0 when it is cancelled.
    val progress: Int = 0,
    // Set once the promotion indicator has been removed.
    val isDotRemoved: Boolean = false,
)
