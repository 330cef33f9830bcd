package app.boarding

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import logging.AppLogger

/**
 * This returns without a lookup when the fragment's binding is null. The lookup uses the first
 * configured locale.
 */
suspend fun updateLocation(fragment: LocationFragment, location: Location) {
    val binding = fragment.binding ?: return
    val latLng = LatLng(location.latitude, location.longitude)
    AppLogger.i("getLat $latLng")
    // Looks up the city for the coordinates; the callback stores it and applies it
    fragment.viewModel.locationRepository.getCityNameByLatLng(
        latLng,
        fragment.resources.configuration.locales[0],
        ReferralAccountCallback(latLng, fragment, binding, 0)
    )
}
