/*
 * Turns a location fix into a LatLng and asks the view model's location repository for its city
 * name in the first configured locale. The result goes to CityResultHandler with kind 1.
 */
package app.dialogs

import android.location.Location
import logging.AppLogger
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the city name of a location fix in the device's locale.
 */
internal class LocationFixTask(
    private val location: Location,
    private val fragment: CityPickerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latLng = LatLng(location.latitude, location.longitude)
        AppLogger.LoggerInstance.debug("getLat $latLng")
        val configuration = fragment.resources.configuration
        // Index 0 of the configuration's LocaleList is the user's top-preferred locale.
        val locale: Locale = configuration.locales[0]
        fragment.viewModel.locationRepository.getCityNameByLatLng(
            latLng,
            locale,
            { CityResultHandler(latLng, fragment, 1).invoke(it) },
        )
    }
}
