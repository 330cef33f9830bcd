/*
 * Turns a geocoder result into one of two callback shapes, chosen by which constructor built the
 * listener. The constructor taking the repository first sets kind 1 and expects a (city, country)
 * pair; the one taking the coordinates first sets kind 0 and expects a triple that also carries
 * the repository's formatted address. onGeocode reads kind to cast the stored callback back to the
 * type its constructor accepted.
 */
package app.azan

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng

class ReverseGeocodeListener : Geocoder.GeocodeListener {
    private val repository: CityManager
    private val latLng: LatLng
    private val callback: Function1<*, *>
    // 0: city dialog callback, 1: (city, country) pair callback
    private val kind: Int

    constructor(repository: CityManager, latLng: LatLng, callback: (Pair<String, String>) -> Unit) {
        this.kind = 1
        this.repository = repository
        this.latLng = latLng
        this.callback = callback
    }

    constructor(latLng: LatLng, callback: (Triple<String, String, String>) -> Any?, repository: CityManager) {
        this.kind = 0
        this.latLng = latLng
        this.callback = callback
        this.repository = repository
    }

    /**
     * With kind 1, an empty list or a missing locality gives "Unknown" as the city, and a missing
     * country gives "".
     */
    override fun onGeocode(loc: MutableList<Address>) {
        when (kind) {
            // An empty list falls back to the coordinates, so latitude 21.4 and longitude 39.8
            // give "21.4,39.8"; an address that has no locality gives "".
            0 -> {
                (callback as (Triple<String, String, String>) -> Any?).invoke(
                    Triple(
                        if (loc.firstOrNull() != null) loc.first().locality ?: ""
                        else "${latLng.latitude},${latLng.longitude}",
                        loc.firstOrNull()?.countryName ?: "",
                        repository.formatAddress(loc)
                    )
                )
            }
            else -> {
                (callback as (Pair<String, String>) -> Unit).invoke(
                    Pair(
                        loc.firstOrNull()?.locality ?: "Unknown",
                        loc.firstOrNull()?.countryName ?: ""
                    )
                )
            }
        }
    }
}
