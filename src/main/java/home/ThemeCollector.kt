package home

import androidx.appcompat.app.AppCompatDelegate
import app.settings.ui.DarkThemeOption
import app.settings.ui.LightThemeOption
import app.settings.ui.SystemThemeOption
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Applies the theme chosen in settings to the app's night mode whenever it changes.
 */
class ThemeCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.settingsViewModel.uiState
            .map { it.themeMode }
            .distinctUntilChanged()
            .collectLatest { theme ->
                val mode = when (theme) {
                    LightThemeOption -> AppCompatDelegate.MODE_NIGHT_NO
                    DarkThemeOption -> AppCompatDelegate.MODE_NIGHT_YES
                    SystemThemeOption -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
                if (AppCompatDelegate.getDefaultNightMode() != mode) {
                    AppCompatDelegate.setDefaultNightMode(mode)
                }
            }
    }
}
