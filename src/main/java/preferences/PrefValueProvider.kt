package preferences

import app.prayer.settings.AudioDownloadViewModel
import app.settings.ui.DarkThemeOption
import app.settings.ui.LightThemeOption
import app.settings.ui.QuranScript
import app.settings.ui.ThemeOption
import app.util3.ViewUtils

/**
 * Settings-screen values over the shared settings holder. kind picks the flag isEnabled() reads, as
 * ServiceProvider passes it: 0 premium, 1 Discord row (remote), 3 a pending update, 4 WhatsApp row
 * (remote), 5 changing the Quran script allowed (remote).
 */
class PrefValueProvider(val repository: AudioDownloadViewModel, val kind: Int) {
    fun isEnabled(): Boolean {
        val values = repository.repository.remoteConfigRepo.getRemoteValues()
        return when (kind) {
            0 -> ViewUtils.isPremiumUser(repository.tinyDB)
            1 -> values.enableDiscord.show
            3 -> repository.tinyDB.getDouble("updatesize") > 0.0
            4 -> values.enableWhatsapp.show
            // Only an explicit "show = false" from remote config disables the change.
            5 -> values.allowQuranChange.show
            else -> false
        }
    }

    // The reader's current page module; any unknown module id counts as Uthmani.
    operator fun invoke(isPremium: Boolean): QuranScript =
        when (repository.repository.getCurrentScript()) {
            "quran_ondemand_16" -> QuranScript.INDO_PAK
            else -> QuranScript.UTHMANI
        }

    fun saveAppTheme(mode: ThemeOption) {
        val label = when (mode) {
            DarkThemeOption -> "Dark Theme"
            LightThemeOption -> "Light Theme"
            else -> "System Default Theme"
        }
        repository.darkThemeUtils.edit().putString("darkStatus", label).apply()
    }
}
