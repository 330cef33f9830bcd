/*
 * Routes asynchronous location results back into LocationFragment, with kind deciding how value is
 * cast. Kind 0 treats value as a nullable Location: null hides the map and shows a failure toast,
 * otherwise the map is shown and the location goes to the fragment's locationCallback. Kind 1
 * treats value as whether device location settings are on: if so it fetches the last location and
 * queues a LocationSetupAction of kind 1, else it stores a deny flag. Any other kind hands the
 * Location to updateLocation on the IO dispatcher.
 */
package app.boarding

import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: current location result, 1: permission result, otherwise: location to process in the background
class LocationCallbacks(private val fragment: LocationFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as Location?
                if (location == null) {
                    // Binding is null once the fragment's view is gone; the toast still shows.
                    fragment.binding?.let {
                        it.mapHolder.visibility = View.GONE
                    }
                    Toast.makeText(
                        fragment.boardingActivity,
                        fragment.getString(R.string.failedtogetcurrloc),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    try {
                        // locationCallback runs only while a binding exists, and anything it
                        // throws is printed and not passed on to the caller.
                        fragment.binding?.let {
                            it.mapHolder.visibility = View.VISIBLE
                            fragment.locationCallback.invoke(location)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                val deviceLocationSettingsEnabled = value as Boolean
                if (deviceLocationSettingsEnabled) {
                    val activity = fragment.boardingActivity ?: return
                    fragment.requestLastLocation()
                    activity.requestLocationSettings(
                        activity = activity,
                        LocationSetupAction(fragment, 1)
                    )
                } else {
                    // Records "deny" as true; nothing further is requested.
                    fragment.viewModel.settings.putBoolean("deny", true)
                }
            }
            else -> {
                // Precondition: this kind needs a non-null Location, since the non-null cast
                // throws on null.
                val location = value as Location
                // The update runs off the main thread and is cancelled along with the fragment's
                // lifecycle scope.
                fragment.lifecycleScope.launch(Dispatchers.IO) { updateLocation(fragment, location) }
            }
        }
    }
}
