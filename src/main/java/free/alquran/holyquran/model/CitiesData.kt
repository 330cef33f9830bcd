/*
 * Serializable record pairing a city and country with latitude and longitude, where id defaults to
 * 0.
 */
package free.alquran.holyquran.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CitiesData(
    var id: Int = 0,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val country: String
): Serializable
