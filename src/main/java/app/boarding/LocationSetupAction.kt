/*
 * Prepares automatic location for the boarding flow as a no-argument callback. Kind 0 marks a
 * settings request pending, confirms the active network is cellular, Wi‑Fi or Ethernet, stores
 * IsAutoLocationEnabled and asks LocationSettingsOpener to check device settings. The answer
 * returns through LocationCallbacks kind 1, which in turn creates this class with kind 1 to show
 * the map and request the last known location. Without a context or active network, or on any
 * other transport, kind 0 stops with a connect-internet toast.
 */
package app.boarding

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.R

// kind 0: check the connection and ask for location settings, otherwise: show the map and fetch the last location
class LocationSetupAction(private val fragment: LocationFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            fragment.binding?.let {
                // Visibility 0 is View.VISIBLE; the as? cast skips the change if mapHolder is not
                // a View.
                val view = it.mapHolder as? View
                view?.visibility = 0
            }
            fragment.requestLastLocation()
            return
        }
        // Set before the network check, so it stays true even when the check fails and no prompt
        // is made.
        fragment.hasSettingsRequest = true
        val context = fragment.context
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                when {
                    // Ids 0, 1 and 3 are the cellular, Wi‑Fi and Ethernet transports; a match only
                    // logs and continues below.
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
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // Saved before the activity lookup, so the preference is on even if the fragment
                // is detached and no prompt follows.
                fragment.viewModel.settings.putBoolean("IsAutoLocationEnabled", true)
                val activity = fragment.activity ?: return
                LocationSettingsOpener.requestSettings(
                    activity = activity, callback = LocationCallbacks(fragment, 1)
                )
                return
            }
        }
        // Covers no context or no active network; with no context nothing is shown.
        fragment.context?.let { Toast.makeText(it, it.getString(R.string.connect_internet), Toast.LENGTH_SHORT).show() }
    }
}
