/*
 * Prayer event naming the prayer whose alarm was toggled.
 */
package app.prayer.ui

import app.prayer.model.PrayerType

data class OnPrayerAlarmToggled(
    val prayerType: PrayerType
) : PrayerEvent
