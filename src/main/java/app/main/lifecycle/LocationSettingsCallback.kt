/*
 * Handles the outcome of a location settings check. Success runs onSuccess; when the user can fix
 * the settings it starts the system resolution dialog with request code 11211 and records that in
 * the static CleanPrayerTimesMain.sharedFlag; when settings cannot be fixed it only logs. Other
 * status codes are ignored.
 */
package app.main.lifecycle

import android.content.IntentSender
import app.logging.AppLogger
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * retryCount is a Ref.IntRef so the reset to 0 below is visible to the caller that passed it in.
 */
class LocationSettingsCallback(
    private val onSuccess: () -> Unit,
    private val retryCount: Ref.IntRef,
    private val activity: BaseActivity
) : ResultCallback<LocationSettingsResult> {

    override fun onResult(result: LocationSettingsResult) {
        val status = result.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                onSuccess()
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                // A count of exactly 1 forces the dialog even if sharedFlag is already true, then
                // drops to 0 so later results are not forced.
                if (retryCount.element == 1) {
                    try {
                        // Show the dialog by calling startResolutionForResult()
                        status.startResolutionForResult(activity, 11211)
                        CleanPrayerTimesMain.sharedFlag = true
                        retryCount.element = 0
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error
                    }
                }

                // Check again if sharedFlag is still false
                if (!CleanPrayerTimesMain.sharedFlag) {
                    // Reached with sharedFlag false when retryCount was not 1 or the forced
                    // attempt threw; with the flag true, no second dialog starts.
                    try {
                        // Show the dialog by calling startResolutionForResult()
                        status.startResolutionForResult(activity, 11211)
                        CleanPrayerTimesMain.sharedFlag = true
                    } catch (e: IntentSender.SendIntentException) {
                        AppLogger.d("PendingIntent unable to execute request.")
                    }
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                AppLogger.d("LocationLocal settings are inadequate, and cannot be fixed here. Dialog not created.")
            }
        }
    }
}
