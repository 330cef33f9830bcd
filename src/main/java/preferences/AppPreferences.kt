package preferences

import app.prayer.settings.AudioDownloadViewModel
import app.repository.RemoteConfigRepository
import app.settings.ui.DarkThemeOption
import app.settings.ui.LightThemeOption
import app.settings.ui.SystemThemeOption
import app.settings.ui.ThemeOption
import app.ui.helpers.UiHelper

/**
 * Settings-screen reads and writes over the shared settings holder: the stored theme, the saved
 * language, the remote links and the promotion card. ServiceProvider builds one per use case; kind
 * names the use case and changes nothing here.
 */
class AppPreferences(val repository: AudioDownloadViewModel, val kind: Int) {
    val remoteConfig: RemoteConfigRepository
        get() = repository.repository.remoteConfigRepo

    // "darkStatus" holds the label the theme dialog stored; anything unknown follows the system.
    fun getAppTheme(): ThemeOption =
        when (repository.darkThemeUtils.getString("darkStatus", "System Default Theme")) {
            "Dark Theme" -> DarkThemeOption
            "Light Theme" -> LightThemeOption
            else -> SystemThemeOption
        }

    fun saveLanguage(languageCode: String) {
        UiHelper.saveLanguage(repository.context, languageCode, repository.tinyDB)
    }

    // Enabled when remote config shows the card and gives it a title and a subtitle.
    fun getPromotionModel(): PromotionModel? {
        val values = remoteConfig.getRemoteValues()
        val data = values.settingPromotionData
        return PromotionModel(
            title = data.title,
            description = data.subTitle,
            isEnabled = values.showPromotionCard && data.title.isNotEmpty() && data.subTitle.isNotEmpty(),
            isDismissed = repository.tinyDB.preferences.getBoolean("isPromotionRemoved", false),
        )
    }

    fun saveRemoveIndicatorState(removed: Boolean) {
        repository.tinyDB.putBoolean("isPromotionRemoved", removed)
    }
}
