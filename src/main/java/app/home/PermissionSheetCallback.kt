/*
 * Runs one action on the home fragment, chosen by an integer fixed at construction, when the
 * permission sheet or another caller invokes it. Actions 0, 1 and 3 send download or retry events.
 * Action 4 marks the notification row allowed and queues a type 10 `HomeUiStateHandler`. Any other
 * action stores the `IS_PERMISSION_SHEET_SHOW` flag.
 */
package app.home

import app.ui.helpers.LocationSettingsOpener
import app.util.ActivityUtils
import app.util.ViewUtils
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class PermissionSheetCallback(
    private val fragment: CleanFirstFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> fragment.prayerViewModel.onEvent(HomeDownloadEvent.Start)
            1 -> fragment.prayerViewModel.onEvent(HomeDownloadEvent.Cancel)
            // `binding!!` throws if the binding is gone, while the safe call only skips a null
            // done image.
            2 -> fragment.binding!!.imageProgressDone?.let { ViewUtils.hide(it) }
            3 -> fragment.prayerViewModel.onEvent(HomeRetryEvent.Retry)
            4 -> {
                val activity = fragment.activity
                // Nothing happens without an activity or without notification permission, so the
                // permission report is queued only after a grant.
                if (activity != null && LocationSettingsOpener.isNotificationPermissionGranted(activity)) {
                    with(fragment.bottomSheetPermissionsBinding) {
                        fragment.markPermissionAllowed(rlNotification, tvNotification)
                    }
                    ActivityUtils.doWhenAttached(fragment, HomeUiStateHandler(fragment, 10))
                }
            }
            else -> {
                fragment.adsPrefs.putBoolean("IS_PERMISSION_SHEET_SHOW", true)
            }
        }
    }
}
