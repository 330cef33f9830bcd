/*
 * Event carrying the clicked prayer row's type and current time text.
 */
package app.prayer.ui

import app.prayer.model.PrayerType

data class OnPrayerRowClicked(val prayerType: PrayerType, val currentTime: String) : PrayerEvent
