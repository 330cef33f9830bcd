/*
 * Asks the surah view model's repository for the city name at the given coordinates in the
 * activity's primary locale, and passes the reply to a CityPickedHandler built with the same
 * callback and coordinates.
 */
package app.main.lifecycle

import com.google.android.gms.maps.model.LatLng
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import java.util.Locale

class ReverseGeocodeTask(
    private val activity: BaseActivity,
    private val latitude: Double,
    private val longitude: Double,
    private val callback: CityCallback
) {

    fun run() {
        // Configuration.locales requires API 24 or later.
        val locale: Locale = activity.resources.configuration.locales.get(0)
        val handler = CityPickedHandler(activity, callback, latitude, longitude)
        activity.surahViewModel.repository.getCityNameByLatLng(
            LatLng(latitude, longitude),
            locale
        ) { handler.invoke(it) }
    }
}
