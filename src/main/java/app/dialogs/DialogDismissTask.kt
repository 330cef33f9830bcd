/*
 * Runs as a coroutine body that either completes the city pick or, while no city list is loaded,
 * reacts to connectivity. With cities loaded it hands fragment.citiesData to the fragment's
 * listener, waits half a second and dismisses the dialog. Otherwise a cellular, Wi-Fi or Ethernet
 * network with a non-empty first element in cityPair puts that text in the pending field and hides
 * mapHolder.
 */
package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.Toast
import free.alquran.holyquran.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reports the picked city to the prayer times screen and closes the dialog, or,
 * while no city is loaded, shows the looked-up place when a network is available.
 */
internal class DialogDismissTask(
    private val fragment: CityPickerFragment,
    private val cityPair: Pair<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isCitiesLoaded) {
            // A detached fragment has no activity, so the task ends without touching the UI.
            val activity = fragment.activity ?: return
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            if (nc != null) {
                when {
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    else -> {
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                val geocoderResult = cityPair
                if (geocoderResult.first != "") {
                    fragment.binding!!.pending.setText(geocoderResult.first)
                    fragment.binding!!.mapHolder.visibility = View.GONE
                    return
                }
            }
            // Reached with no active network, and also with a network but an empty first element
            // in cityPair; both show the same no-internet toast.
            fragment.binding!!.mapHolder.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        } else {
            // With no citiesData the listener is not called and the dialog stays open.
            val citiesData = fragment.citiesData ?: return
            fragment.listener?.onLocationSelected(citiesData)
            // delay suspends and is cancellable, so cancelling the scope during these 500 ms skips
            // the dismiss.
            delay(500L)
            fragment.dialog!!.dismiss()
        }
    }
}
