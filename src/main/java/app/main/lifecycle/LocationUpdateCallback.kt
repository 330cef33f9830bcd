/*
 * Takes a location fix and stores it on the activity and in tinyDB. It then stops further updates
 * through the activity's network callback, recomputes prayer times and starts a reverse geocode on
 * the IO dispatcher, whose result goes to a CityCallback. Updates are removed on the normal path
 * and also when any step in the try block throws.
 */
package app.main.lifecycle

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prayeralarm.PrayerTimeAlarms

class LocationUpdateCallback(val activity: BaseActivity) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult.lastLocation != null) {
            val location = locationResult.lastLocation
            activity.lastLocation = location
            if (location != null) {
                try {
                    // Removal needs both the network callback and its location callback to be
                    // non-null. If either one is null, updates keep arriving.
                    if (!(activity.networkCallback == null || activity.networkCallback!!.locationCallback == null)) {
                        activity.networkCallback!!.locationProvider?.removeLocationUpdates(
                            activity.networkCallback!!.locationCallback!!
                        )
                    }
                    if (activity.lastLocation != null) {
                        // Latitude, longitude and altitude are stored as text under the keys
                        // latitude, longi and alti.
                        activity.tinyDB.putString(
                            "latitude",
                            activity.lastLocation!!.latitude.toString()
                        )
                        activity.tinyDB.putString(
                            "longi",
                            activity.lastLocation!!.longitude.toString()
                        )
                        activity.tinyDB.putString(
                            "alti",
                            activity.lastLocation!!.altitude.toString()
                        )
                        // This runs after the coordinates are written, so the tinyDB passed in
                        // already holds the new fix.
                        PrayerTimeAlarms.updatePrayerTimes2(activity.applicationContext, true, activity.tinyDB)
                        activity.tinyDB.putBoolean("granted", true)
                        activity.tinyDB.putBoolean("grant", true)
                        // The coordinates are copied before the launch, so the IO task geocodes
                        // this fix even if a later callback replaces lastLocation.
                        val latitude = activity.lastLocation!!.latitude
                        val longitude = activity.lastLocation!!.longitude
                        val onCityFound = CityCallback(activity, 12)
                        // An exception thrown inside this coroutine is not caught by the
                        // surrounding try, because launch returns before the task runs.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            ReverseGeocodeTask(
                                activity,
                                latitude,
                                longitude,
                                onCityFound
                            ).run()
                        }
                    }
                } catch (e: Exception) {
                    // An exception in storing, the prayer-time update or the launch is printed,
                    // and location updates are still removed.
                    e.printStackTrace()
                    if (!(activity.networkCallback == null || activity.networkCallback!!.locationCallback == null)) {
                        activity.networkCallback!!.locationProvider?.removeLocationUpdates(
                            activity.networkCallback!!.locationCallback!!
                        )
                    }
                }
            }
        }
    }
}
