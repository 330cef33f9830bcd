/*
 * Prayer event that carries one selected location.
 */
package app.prayer.ui

import app.prayer.model.LocationEntity

data class OnLocationSelected(
    val location: LocationEntity
) : PrayerEvent
