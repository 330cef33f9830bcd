/*
 * Saves the chosen format's value under time_hour_f, the key LoadCalendarSettings reads back.
 */
package app.prayer.settings

import app.prayer.model.FilterOption

class SetTimeFormatAction(private val settingsHolder: MethodSelector, private val timeFormat: FilterOption) {
    operator fun invoke() {
        val method = settingsHolder.localDataSource
        method.tinyDB.putString("time_hour_f", timeFormat.value)
    }
}
