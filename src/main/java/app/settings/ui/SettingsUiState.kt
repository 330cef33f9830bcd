package app.settings.ui

import app.prayer.model.AppLanguage

/**
 * Immutable snapshot of the settings screen. Only showDiscord and isLoading have defaults, so
 * every other field must be given whenever a state is built.
 */
data class SettingsUiState(
    val showDiscord: Boolean = true,
    val showWhatsApp: Boolean,
    val showWidget: Boolean,
    val showQuranScript: Boolean,
    val showUpdate: Boolean,
    val showPromotion: Boolean,
    val isPremiumUser: Boolean,
    val ramadanKareem: Boolean,
    val vibrationEnabled: Boolean,
    val verticalScrollEnabled: Boolean,
    val themeMode: ThemeOption,
    val currentLanguage: AppLanguage,
    val quranScript: QuranScript,
    val updateSizeMB: String,
    val showVerticalScrollDot: Boolean,
    val showThemeDot: Boolean,
    val showDiscordNewBadge: Boolean,
    val isLoading: Boolean = false,
    val promotionTimerRunning: Boolean,
    val currentPagerPage: Int,
    val fragments: List<SettingsPage>,
    val pagerAdapterType: DynamicMode
)
