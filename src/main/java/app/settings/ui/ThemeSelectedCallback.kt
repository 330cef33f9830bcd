/*
 * Acts as a single callback type for the settings fragment, where the action code decides how the
 * untyped argument is read and what follows. Action 1 sets observers on the shared view model, and
 * its selectedIndex observer is a second instance with action 4, which forwards a position and
 * name to applySelection. Other actions hide the loading view, turn a theme label into an
 * OnThemeSelected event, send PremiumClicked, call ActivityUtils.launchAdIfAllowed with
 * SettingsLambda codes 5 and 6, or start a block in the view's lifecycleScope. The argument must
 * match the cast in the branch taken, or a ClassCastException is thrown.
 */
package app.settings.ui

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.AnimatedView
import app.premium.LambdaDispatcher
import app.ui.listeners.LiveDataObserverAdapter
import app.util3.ActivityUtils
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.launch

class ThemeSelectedCallback(private val settingsFragment: CleanDialogFragmentSettings, private val action: Int) :Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
       when(action){
           0 -> {
                // The cast only checks the type and the text is not used. A non-String argument
                // throws before the loading view is hidden.
                value as String
                settingsFragment.binding?.loadingView?.visibility = View.GONE
                return
        }
            1 -> {
               val activity = value as Activity
               // Both observers are bound to the view lifecycle owner, so this must run while the
               // fragment has a view, and they are removed when that view is destroyed. Each call
               // adds another pair of observers.
               settingsFragment.sharedViewModel().events.observe(settingsFragment.getViewLifecycleOwner(),
                LiveDataObserverAdapter(
                    4,
                    LambdaDispatcher(
                        9,
                        settingsFragment,
                        activity
                    )
                )
            )

            settingsFragment.sharedViewModel().selectedIndex.observe(settingsFragment.getViewLifecycleOwner(),
                LiveDataObserverAdapter(
                    4,
                    ThemeSelectedCallback(settingsFragment,4)
                    )
            )

}
          2 -> {
            val theme = value as String
            // Matching is exact and case-sensitive, and any other label falls back to
            // SystemThemeOption.
            when (theme) {
                "Dark Theme" -> {
                    settingsFragment.settingsViewModel.onEvent(OnThemeSelected(DarkThemeOption))
                }
                "Light Theme" -> {
                    settingsFragment.settingsViewModel.onEvent(OnThemeSelected(LightThemeOption))
                }
                "System Default Theme" -> {
                    settingsFragment.settingsViewModel.onEvent(OnThemeSelected(SystemThemeOption))
                }
                else -> {
                    // default to system
                    settingsFragment.settingsViewModel.onEvent(OnThemeSelected(SystemThemeOption))
                }
            }
            return
        }

            3 -> {
                val activity = value as Activity
                // If the activity is not an AnimatedView, the ad call is skipped, so neither
                // callback runs.
                if (activity is AnimatedView) {
                    ActivityUtils.launchAdIfAllowed(
                        interAdsManager = settingsFragment.interAdsManager,
                        appCompatActivity = activity,
                        prefs = settingsFragment.prefs,

                        onAdBlocked = null,
                        goAheadCallback = SettingsLambda(
                            settingsFragment,
                            5
                        ),
                        onTrialAdInserted = null,
                        finishedCallback = SettingsLambda(
                            settingsFragment,
                            6
                        ),

                        timeOutInSecond = 244
                    )
                }
            }
            4 -> {
                // A null position or a null selectedName drops the update. For example, position 2
                // with a name set calls applySelection(2, name).
                val position = value as Int?
                if (position != null) {
                    val selectedName = settingsFragment.sharedViewModel().selectedName
                    if (selectedName != null) {
                        settingsFragment.applySelection(position, selectedName)
                    }
                }
            }
            5 -> {
            value as Activity
            settingsFragment.settingsViewModel.onEvent(SettingsEvent.PremiumClicked)
            }
            6 -> {
            value as Activity
            // The block runs in the view's lifecycleScope, so it is cancelled if the view is
            // destroyed before it finishes.
            settingsFragment.getViewLifecycleOwner().lifecycleScope.launch(
                block = ClearEffectEmitter(settingsFragment)
            )
            }
            7 -> {
                value as Activity
                settingsFragment.getViewLifecycleOwner().lifecycleScope.launch(
                    block = CleanCacheCollector(settingsFragment)
                )

                } else -> {

                // Reached for action 8 and any other code without its own branch. The argument
                // must still be an Activity, although it is not used further.
                value as Activity
                settingsFragment.getViewLifecycleOwner().lifecycleScope.launch(
                    block = CleanCacheAltCollector(settingsFragment)
                )
                        }



    }

}



}
