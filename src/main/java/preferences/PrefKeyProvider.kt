package preferences

import android.content.Context
import app.prayer.model.AppLanguage
import app.prayer.settings.AudioDownloadViewModel
import app.repository.RemoteConfigRepository
import app.ui.helpers.UiHelper
import java.util.Locale

/**
 * Settings-screen reads and writes over the shared settings holder: the current language, the
 * page vibration flag, the "new" dots and the remote links. ServiceProvider builds one per use
 * case; kind names the use case and changes nothing here.
 */
class PrefKeyProvider(val repository: AudioDownloadViewModel, val kind: Int) {
    val context: Context
        get() = repository.context

    val remoteConfig: RemoteConfigRepository
        get() = repository.repository.remoteConfigRepo

    // The saved code, named in its own language; the saved code is the selected one.
    fun getCurrentLanguage(): AppLanguage {
        val code = UiHelper.getSavedLanguage(repository.tinyDB)
        val locale = Locale(code)
        return AppLanguage(code, locale.getDisplayLanguage(locale), true)
    }

    fun getVibrationState(): Boolean =
        repository.tinyDB.preferences.getBoolean("allowvibrateOnpage", false)

    fun saveVibrationState(enabled: Boolean) {
        repository.tinyDB.putBoolean("allowvibrateOnpage", enabled)
    }

    fun removeScrollDotIndicator() {
        repository.tinyDB.putBoolean("showDotScrollVertical", false)
    }

    fun removeDotIndicator() {
        repository.tinyDB.putBoolean("showDot", false)
    }
}
