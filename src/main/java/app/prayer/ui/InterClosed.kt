/*
 * Prayer event holding an ad placement, compared by value as a data class.
 */
package app.prayer.ui

import app.ads.AdPlacement

data class InterClosed(val configManager: AdPlacement): PrayerEvent
