/*
 * Routes clicks on settings rows to their handlers, picked by the integer action fixed at
 * construction. Most branches first disable the clicked view for one second so that repeated taps
 * are dropped. They then either log an analytics event and hand a ModuleDownloadAction to
 * ActivityUtils.withActivity, or send a SettingsEvent to the fragment's settingsViewModel. The
 * toggle branches read the current flag from the view model's uiState and send its negation.
 * Action 11 goes through ActivityUtils.launchAdIfAllowed instead, and any action number without
 * its own branch sends PromotionClicked.
 */
package app.settings.ui

import android.view.View
import app.azan.EventLogger
import app.base.AnimatedView
import app.util3.ActivityUtils
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * One listener serves one row. The fragment's settingsViewModel, interAdsManager and prefs are
 * read when a click arrives, not at construction, so they must be ready by then.
 */
class SettingsClickListener(private val settingsFragment: CleanDialogFragmentSettings, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                try {
                    // The view is disabled at once and re-enabled 1000 ms later through its own
                    // message queue, so a second tap within that second does not reach this
                    // listener. If disabling throws, the stack trace is printed and the click is
                    // still handled below.
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The event is logged before the action below runs, so the click is recorded even
                // if that action fails.
                EventLogger.logEvent(
                            "setting_indo_pak_font_click",
                            "setting_indo_pak_font_click"
                        )
                ActivityUtils.withActivity(settingsFragment, ModuleDownloadAction(settingsFragment, "quran_ondemand_16", 0))
            }
            1 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent(
                            "setting_usmani_font_click",
                            "setting_usmani_font_click"
                        )
                // Same path as action 0; only the logged event name and the string given to
                // ModuleDownloadAction differ.
                ActivityUtils.withActivity(settingsFragment, ModuleDownloadAction(settingsFragment, "quran_othmani_ondemand_16", 0))
            }
            2 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.LanguageClicked.INSTANCE)


            }
            3 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.AppThemeClicked.INSTANCE)


            }
            4 -> {
                // No debounce here. The new value is the negation of the current uiState flag, so
                // with vibrationEnabled false a click sends VibrationToggled(true).
                settingsFragment.settingsViewModel.onEvent(VibrationToggled(!settingsFragment.settingsViewModel.uiState.value.vibrationEnabled))

            }
            5 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.DiscordClicked.INSTANCE)
            } // 5
            6 -> {
                // Same toggle rule as action 4, for verticalScrollEnabled: a true flag in state
                // sends VerticalScrollToggled(false).
                settingsFragment.settingsViewModel.onEvent(VerticalScrollToggled(!settingsFragment.settingsViewModel.uiState.value.verticalScrollEnabled))
            }
            7 -> {
                // Sent on every click, without the one-second disable used by other branches.
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.RamadanCardClicked.INSTANCE)
            }

            8 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.WhatsAppClicked.INSTANCE)
            }

            9 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.WidgetClicked.INSTANCE)
            }

            10 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.UpdateClicked)


            }
            11 -> {
                val activity = settingsFragment.activity
                // If the fragment has no activity, or its activity is not an AnimatedView, the
                // click does nothing.
                if (activity is AnimatedView) {
                    // SettingsLambda codes 2 and 3 are given as the go-ahead and finished
                    // callbacks, and both hold this fragment.
                    ActivityUtils.launchAdIfAllowed(
                        interAdsManager = settingsFragment.interAdsManager,
                        appCompatActivity = activity as AnimatedView,
                        prefs = settingsFragment.prefs,
                        onAdBlocked = null,
                        goAheadCallback = SettingsLambda(settingsFragment, 2),
                        onTrialAdInserted = null,
                        finishedCallback = SettingsLambda(settingsFragment, 3),
                        timeOutInSecond = 244
                    )
                }
            }

            else -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached for any action other than 0 to 11, including negative numbers.
                settingsFragment.settingsViewModel.onEvent(SettingsEvent.PromotionClicked)
            }

        }
    }
}
