/*
 * Runs as a coroutine body that shows the place found for a location fix, or explains why none is
 * shown. It needs the fragment to be added and to have an activity, and then it checks the active
 * network. Cellular, Wi-Fi and Ethernet follow the same steps. A non-empty place name is written
 * to the pending field, after which the code either hides mapHolder at once or posts
 * PrayerUiState(fragment, 1) to the main thread. An empty name stores a placeholder citiesData. No
 * network, or any other transport, hides mapHolder and shows the no-internet toast.
 */
package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.maps.model.LatLng
import free.alquran.holyquran.R
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the reverse-geocoded place of a location fix when a network is available.
 */
internal class InternetCheckTask(
    private val fragment: CityPickerFragment,
    private val location: Triple<String, String, String>,
    private val latLng: LatLng,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fragment not added to its activity gets no UI update at all.
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return

        val connectivityManager = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // getNetworkCapabilities gives null when there is no active network, which leads to the
        // final else branch.
        if (networkCapabilities != null) {
            when {
                // The Wi-Fi and Ethernet branches below repeat these steps exactly; only the log
                // text differs.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    val cityPair = location
                    if (cityPair.first != "") {
                        // The first and second elements are joined, so ("Cairo", "Egypt", …) shows
                        // "Cairo, Egypt".
                        val s = cityPair.first + ", " + cityPair.second
                        fragment.binding!!.pending.setText(s)
                        val elapsed = System.currentTimeMillis() - fragment.lastLocationTime
                        // The post lands 1500 ms after fragment.lastLocationTime: with 400 ms
                        // elapsed, PrayerUiState(fragment, 1) runs 1100 ms later, and mapHolder is
                        // not hidden here on that path.
                        if (elapsed < 1500L) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                PrayerUiState(fragment, 1),
                                1500L - elapsed,
                            )
                            return
                        }
                        // At 1500 ms or more since the fix time, the holder is hidden directly.
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        return
                    } else {
                        // With an empty place name, the coordinates are kept as a CitiesData with
                        // id 0 and "Unknown" in both string fields. So citiesData is set even
                        // though no place was found.
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        fragment.citiesData = CitiesData(0, "Unknown", latLng.latitude, latLng.longitude, "Unknown")
                        Toast.makeText(activity, activity.getString(R.string.unable_to_locate), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    val cityPair2 = location
                    if (cityPair2.first != "") {
                        val s2 = cityPair2.first + ", " + cityPair2.second
                        fragment.binding!!.pending.setText(s2)
                        val elapsed2 = System.currentTimeMillis() - fragment.lastLocationTime
                        if (elapsed2 < 1500L) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                PrayerUiState(fragment, 1),
                                1500L - elapsed2,
                            )
                            return
                        }
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        return
                    } else {
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        fragment.citiesData = CitiesData(0, "Unknown", latLng.latitude, latLng.longitude, "Unknown")
                        Toast.makeText(activity, activity.getString(R.string.unable_to_locate), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    val cityPair3 = location
                    if (cityPair3.first != "") {
                        val s3 = cityPair3.first + ", " + cityPair3.second
                        fragment.binding!!.pending.setText(s3)
                        val elapsed3 = System.currentTimeMillis() - fragment.lastLocationTime
                        if (elapsed3 < 1500L) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                PrayerUiState(fragment, 1),
                                1500L - elapsed3,
                            )
                            return
                        }
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        return
                    } else {
                        fragment.binding!!.mapHolder.visibility = View.GONE
                        fragment.citiesData = CitiesData(0, "Unknown", latLng.latitude, latLng.longitude, "Unknown")
                        Toast.makeText(activity, activity.getString(R.string.unable_to_locate), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // Any other transport counts as no connection.
                else -> {
                    fragment.binding!!.mapHolder.visibility = View.GONE
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    return
                }
            }
        } else {
            // Same result as the unrecognised-transport branch above.
            fragment.binding!!.mapHolder.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
    }
}
