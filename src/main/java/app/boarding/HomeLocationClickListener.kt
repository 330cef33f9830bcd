/*
 * Handles taps on the location card, with kind choosing the action. Kind 0 dismisses it by
 * clearing the fragment's permission flag and redrawing the card as disabled. Any other kind first
 * checks that the active network runs over cellular, Wi‑Fi or Ethernet, and only then resets
 * hasSettingsRequest, sets hasLocationPermission and asks LocationSettingsOpener to prompt for
 * device location settings with a SuspendRunner as callback. A missing context, no active network
 * or any other transport ends in the same connect-internet toast.
 */
package app.boarding

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.R

// kind 0: close button, otherwise: use current location
class HomeLocationClickListener(private val fragment: LocationFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.hasLocationPermission = false
            // Redraws the card with auto-location and permission both off, then returns before any
            // network check runs.
            fragment.updateLocationCard(isAutoLocationEnabled = false, isPermissionGranted = false)
            return
        }
        val context = fragment.context
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                when {
                    // Transport ids 0, 1 and 3 are Android's cellular, Wi‑Fi and Ethernet
                    // constants; a match only logs, then falls through to the settings request
                    // below.
                    capabilities.hasTransport(0) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    }
                    capabilities.hasTransport(1) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    }
                    capabilities.hasTransport(3) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    }
                    else -> {
                        // Any other transport counts as no internet, so the flags below stay
                        // unchanged.
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // These flags change before the boarding activity is looked up, so they stay set
                // even when that lookup is null and no prompt appears.
                fragment.hasSettingsRequest = false
                fragment.hasLocationPermission = true
                val activity = fragment.boardingActivity ?: return
                LocationSettingsOpener.requestSettings(
                    activity = activity, callback = SuspendRunner(fragment, activity, 0)
                )
                return
            }
        }
        // Reached when the fragment has no context or there is no active network.
        Toast.makeText(view.context, view.context.getString(R.string.connect_internet), Toast.LENGTH_SHORT).show()
    }
}
