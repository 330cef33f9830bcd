package app.settings.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialogs.OptionDialog
import app.notify.TinyDB
import app.premium.WidgetDialogFragment
import app.ui.helpers.UiHelper
import free.alquran.holyquran.R
import free.alquran.holyquran.view.DialogFragments.LanguageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
                is ScriptUpdateTarget.OpenDiscord -> settings.startActivity(effect.intent)
                is ScriptUpdateTarget.OpenWhatsApp -> settings.startActivity(effect.intent)
                is ScriptUpdateTarget.OpenPrivacyPolicy -> settings.startActivity(effect.intent)
                // The app's store listing, offered to the apps that share text.
                is ScriptUpdateTarget.ShareApp -> {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.app_name))
                        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${settings.requireContext().packageName}")
                    }
                    settings.startActivity(Intent.createChooser(intent, settings.getString(R.string.share)))
                }
                // The language list over the sheet; the picked language, which the list saves, is
                // handed to the view model.
                is ScriptUpdateTarget.OpenLanguageSelector -> {
                    if (settings.context != null && settings.isAdded && !settings.isDetached) {
                        val manager = settings.childFragmentManager
                        val transaction = manager.beginTransaction()
                        manager.findFragmentByTag("LanguageDialog")?.let { transaction.remove(it) }
                        transaction.addToBackStack(null)
                        val dialog = LanguageDialog()
                        dialog.arguments = Bundle()
                        settings.languageDialog = dialog
                        dialog.listener = object : LanguageDialog.OnSelectionListener {
                            override fun onSelected() {
                                val language = UiHelper.getSavedLanguage(TinyDB.getInstance(settings.requireContext()))
                                settings.settingsViewModel.onEvent(OnLanguageSelected(language))
                                settings.languageDialog = null
                            }

                            override fun onCanceled() {
                                settings.languageDialog = null
                            }
                        }
                        dialog.show(transaction, "LanguageDialog")
                    }
                }
                // The home starts again, so its screens read the saved language.
                is ScriptUpdateTarget.LanguageUpdated -> {
                    val activity = settings.activity as? BaseActivity ?: return@collect
                    activity.finish()
                    val intent = Intent(activity, BaseActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                }
                // The widget screen, from which the widget is added to the home screen.
                is ScriptUpdateTarget.WidgetSetting -> {
                    val activity = settings.activity ?: return@collect
                    WidgetDialogFragment().show(activity.supportFragmentManager, "DialogFragmentWidget")
                }
                // The sheet has closed (NavigateBack comes first); the Quran version screen opens
                // over the home a moment later.
                is ScriptUpdateTarget.NavType -> {
                    val activity = settings.activity as? BaseActivity ?: return@collect
                    activity.lifecycleScope.launch {
                        delay(300)
                        activity.showQuranVersionDialog()
                    }
                }
                else -> {}
            }
        }
    }
}
