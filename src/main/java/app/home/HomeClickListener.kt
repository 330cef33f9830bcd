/*
 * Turns a tap on a home-screen view into an action on the hosting CleanFirstFragment, picking the
 * action by the integer clickAction fixed when the listener is built. Most branches briefly
 * disable the tapped view and then send a HomeEvent to the fragment's prayerViewModel. The reading
 * branches also ask the activity to check the connection and load, and the permission branches
 * start the fragment's activity-result launchers. Each distinct action needs its own listener
 * instance, since the tapped view is used only for disabling.
 */
package app.home

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.ui.helpers.SettingsOpener

class HomeClickListener(
    private val fragment: CleanFirstFragment,
    private val clickAction: Int,
) : View.OnClickListener {
    /**
     * Values 0 to 14 have their own branch, and every other value falls to the last branch. A null
     * view throws NullPointerException at `v!!` in every branch except 10 to 14, which never touch
     * the view.
     */
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // The view is disabled and then re-enabled 1000 ms later through its own message
                // queue, so repeat taps in that second are dropped. A double tap therefore sends
                // OnSettingsClick only once. The catch only prints the trace, so the event is
                // still sent if the disable step throws.
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnSettingsClick)
            }
            1 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnQuranClick)
            }
            2 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnPrayerClick)
            }
            3 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnSettingsClick)
            }
            4 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Example: with clickAction 4, a tap at time t disables the view and sends
                // OnLocationClick at once, and the view accepts taps again from t + 1000 ms.
                fragment.prayerViewModel.onEvent(HomeEvent.OnLocationClick)
            }
            5 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnPromoClick)
            }
            6 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnRamadanCalendarClick)
            }
            7 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnVelroZoClick)
            }
            8 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Actions 7 and 8 both send OnVelroZoClick.
                fragment.prayerViewModel.onEvent(HomeEvent.OnVelroZoClick)
            }
            9 -> {
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Actions 0, 3 and 9 all send OnSettingsClick.
                fragment.prayerViewModel.onEvent(HomeEvent.OnSettingsClick)
            }
            // The reading actions 10 and 11 skip the one-second disable, so every tap sends
            // OnReadingClick. The cast gives null when the fragment has no activity, which skips
            // the load. It throws ClassCastException if the activity is not a BaseActivity.
            10 -> {
                fragment.prayerViewModel.onEvent(HomeEvent.OnReadingClick)
                (fragment.activity as BaseActivity?)?.checkInternetAndLoad()
            }
            11 -> {
                fragment.prayerViewModel.onEvent(HomeEvent.OnReadingClick)
                (fragment.activity as BaseActivity?)?.checkInternetAndLoad()
            }
            12 -> {
                // isPaused is set before either path below leaves the screen. Permission variant 0
                // launches the runtime location-permission request, while any other variant opens
                // settings through SettingsOpener, with a callback that sends OnRefreshClick.
                fragment.isPaused = true
                if (fragment.prayerViewModel.getLocationPermissionVariant() == 0) {
                    fragment.homeLocationLauncher.launch(LocationSettingsOpener.locationPermissions)
                } else {
                    // When the fragment has no activity nothing opens, but isPaused is already
                    // true.
                    fragment.activity?.let {
                        SettingsOpener.open(it) { fragment.prayerViewModel.onEvent(HomeEvent.OnRefreshClick) }
                    }
                }
            }
            13 -> {
                // The app's notification settings open through the sheet's launcher, which checks
                // the notification row again on return.
                fragment.activity?.let { activity ->
                    fragment.permissionSheetLauncher.launch(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    )
                }
            }
            14 -> {
                // This requests the same permission array through locationPermissionCallback
                // instead of homeLocationLauncher, so that launcher's callback receives the
                // result, and the view is not disabled.
                fragment.locationPermissionCallback.launch(LocationSettingsOpener.locationPermissions)
            }
            else -> {
                // Any clickAction outside 0 to 14, negatives included, lands here and sends
                // OnPermissionClick after the same one-second disable.
                v!!
                try {
                    v.isEnabled = false
                    v.postDelayed({ v.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.prayerViewModel.onEvent(HomeEvent.OnPermissionClick)
            }
        }
    }
}
