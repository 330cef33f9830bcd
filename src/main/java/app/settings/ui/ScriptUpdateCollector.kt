package app.settings.ui

import app.dialogs.OptionDialog
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Carries out the one-time effects the settings view model sends its screen.
 */
class ScriptUpdateCollector(private val settings: CleanDialogFragmentSettings) {

    suspend operator fun invoke() {
        settings.settingsViewModel.eventFlow.collect { effect ->
            when (effect) {
                is ScriptUpdateTarget.ApplyTheme -> {
                    val activity = settings.activity ?: return@collect
                    // The theme dialog opens with the current theme checked, under the label the
                    // theme is saved with, and hands the picked label back to the view model.
                    val dialog = OptionDialog(activity)
                    dialog.value = when (effect.theme) {
                        DarkThemeOption -> "Dark Theme"
                        LightThemeOption -> "Light Theme"
                        else -> "System Default Theme"
                    }
                    dialog.storage = ThemeLabelCallback(settings)
                    dialog.show()
                }
                // The saved theme is read again by the activity's settings, whose theme collector
                // applies it to the app.
                is ScriptUpdateTarget.ThemeApplied ->
                    (settings.activity as? BaseActivity)?.settingsViewModel?.onEvent(SettingsEvent.ScreenOpened.INSTANCE)
                is ScriptUpdateTarget.NavigateBack -> settings.dismiss()
                is ScriptUpdateTarget.OpenRateUs -> settings.startActivity(effect.intent)
                else -> {}
            }
        }
    }
}
