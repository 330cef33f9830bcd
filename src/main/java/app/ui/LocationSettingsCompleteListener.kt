package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.ui.helpers.LocationClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The location-settings role of ConsentFailureListener (kind 18), on its own: when the settings
 * check passes, location updates start; when the user can fix the settings, the system dialog is
 * shown.
 */
class LocationSettingsCompleteListener(private val client: LocationClient) : OnCompleteListener<LocationSettingsResponse> {

    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
            val activity = client.activity
            val locationCallback = client.locationCallback
            // Location updates start only with coarse-location permission granted and both the
            // request and the callback set; otherwise nothing happens.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationRequest = client.locationRequest
                if (locationRequest != null && locationCallback != null) {
                    client.locationProvider?.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.myLooper()!!
                    )
                }
            }
        } catch (ex: ApiException) {
            when (ex.statusCode) {
                // Shows the system dialog that lets the user change location settings. Its result
                // comes back to the activity with request code 1010. If the activity reference has
                // been cleared, the dialog is skipped.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        val resolvable = ex as ResolvableApiException
                        val activity = client.activityRef.get()
                        if (activity != null) {
                            resolvable.status.startResolutionForResult(activity, 1010)
                        }
                    } catch (_: Exception) {
                    }
                }

                // This status is only logged; other status codes are ignored.
                8502 ->
                    android.util.Log.e("chanel", "8502")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
