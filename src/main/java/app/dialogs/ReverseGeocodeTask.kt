/*
 * Resolves a coordinate to a place triple and passes it to CityResultHandler with kind 0. From API
 * 33 the geocoder is called asynchronously through AndroidApiHelper with a ReverseGeocodeListener.
 * Earlier versions call the blocking getFromLocation for a single result. Every fallback,
 * including any exception, sends the coordinate text in all three slots.
 */
package app.dialogs

import android.os.Build
import app.azan.AndroidApiHelper
import app.azan.ReverseGeocodeListener
import logging.AppLogger
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

/**
 * Reverse-geocodes a coordinate and hands the place to the city picker.
 */
internal class ReverseGeocodeTask(
    private val latitude: Double,
    private val longitude: Double,
    private val fragment: CityPickerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latLng = LatLng(latitude, longitude)
        AppLogger.LoggerInstance.debug("getLat $latLng")
        val repository = fragment.viewModel.locationRepository
        val fn = CityResultHandler(latLng, fragment, 0)
        try {
            val lat = latLng.latitude
            val lon = latLng.longitude
            // A zero latitude or longitude skips the geocoder, so (0.0, 31.2) yields "0.0,31.2" in
            // all three slots.
            if (lat == 0.0 || lon == 0.0) {
                fn.invoke(Triple("$lat,$lon", "$lat,$lon", "$lat,$lon"))
                return
            }
            if (Build.VERSION.SDK_INT >= 33) {
                val geocoder = repository.geocoder
                AndroidApiHelper.reverseGeocodeAsync(
                    geocoder, lat, lon,
                    ReverseGeocodeListener(latLng, fn, repository),
                )
            } else {
                @Suppress("DEPRECATION")
                val list = repository.geocoder.getFromLocation(lat, lon, 1)
                fn.invoke(
                    Triple(
                        first = if (list.isNullOrEmpty()) "$lat,$lon" else list[0].locality ?: "",
                        second = list?.takeIf { it.isNotEmpty() }?.get(0)?.countryName ?: "",
                        third = repository.formatAddress(list),
                    ),
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val lat = latLng.latitude
            val lon = latLng.longitude
            fn.invoke(Triple("$lat,$lon", "$lat,$lon", "$lat,$lon"))
        }
    }
}
