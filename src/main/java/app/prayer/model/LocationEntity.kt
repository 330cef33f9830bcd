/*
 * Holds a place by city and country, with its latitude, longitude and altitude.
 */
package app.prayer.model

data class LocationEntity(
    val city: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double
)
