package app.settings.ui

import android.content.Intent

/**
 * The one-time effects the settings view model sends its screen through the event channel.
 * The members below are the ones SettingsViewModel emits by name; those carrying an intent hand
 * the screen a ready-built intent to start.
 */
interface ScriptUpdateTarget {
    object NavigateBack : ScriptUpdateTarget
    object DotIndicatorDismissed : ScriptUpdateTarget
    object DotIndicatorsRefreshed : ScriptUpdateTarget
    data class ApplyTheme(val theme: ThemeOption) : ScriptUpdateTarget
    object ThemeUpdated : ScriptUpdateTarget
    object ThemeApplied : ScriptUpdateTarget
    object OpenLanguageSelector : ScriptUpdateTarget
    object LanguageUpdated : ScriptUpdateTarget
    object NavType : ScriptUpdateTarget
    object PrayerTimesMainHost : ScriptUpdateTarget
    data class OpenDiscord(val intent: Intent) : ScriptUpdateTarget
    data class OpenWhatsApp(val intent: Intent) : ScriptUpdateTarget
    data class OpenRateUs(val intent: Intent) : ScriptUpdateTarget
    data class OpenPrivacyPolicy(val intent: Intent) : ScriptUpdateTarget
    object ShareApp : ScriptUpdateTarget
    object WidgetSetting : ScriptUpdateTarget
    object ReloadSettings : ScriptUpdateTarget
    object DownloadQuranEffect : ScriptUpdateTarget
    object DownloadQuranTapEffect : ScriptUpdateTarget
}

/**
 * Sent after the read-Quran tap has stored the ad refresh time, so the screen resets its ad.
 */
object ResetAd : ScriptUpdateTarget
