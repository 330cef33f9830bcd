package app.ui.helpers

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Opens the system location and app settings, and answers the permission and location checks the
 * screens make before they ask for a location or schedule prayer alarms.
 */
object LocationSettingsOpener {

    /** The permissions a location fix needs. */
    @JvmField
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Runs [onEnabled] when location is already on; otherwise opens the system location settings
     * for the user to turn it on.
     */
    @JvmStatic
    @JvmOverloads
    fun open(activity: Activity, onEnabled: (() -> Any?)? = null) {
        if (isLocationEnabled(activity)) {
            onEnabled?.invoke()
        } else {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * Asks for the location permissions and tells [callback] whether one was granted; when one
     * already is, the callback hears true at once without asking.
     */
    @JvmStatic
    fun requestSettings(activity: ComponentActivity, callback: (Boolean) -> Unit) {
        if (isLocationPermissionGranted(activity)) {
            callback(true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registered without a lifecycle owner so it can be asked from a click; it is dropped
        // again once the answer arrives.
        launcher = activity.activityResultRegistry.register(
            "location_permissions",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(result.values.any { it })
        }
        launcher.launch(locationPermissions)
    }

    /** Opens this app's page in the system settings, where a permission denied for good is given. */
    @JvmStatic
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /** True when the device's location service is on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** True when any of [locationPermissions] is granted. */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean = locationPermissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** True when notifications may be posted: the runtime permission from API 33 on, always before. */
    @JvmStatic
    fun isNotificationPermissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    /** True when the user has not turned this app's notifications off. */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** True when exact alarms may be set: always before API 31, then as the user allows. */
    @JvmStatic
    fun canScheduleAlarms(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) ?: return false
        return alarmManager.canScheduleExactAlarms()
    }
}
