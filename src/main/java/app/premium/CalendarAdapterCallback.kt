package app.premium

/**
 * Keeps the Hijri day tapped in the calendar grid as the dialog's selected day.
 */
class CalendarAdapterCallback(private val dialog: HijriCalendarDialog) : AdapterCallback {
    override fun invoke(islamicDay: Int, month: Int, georgianDay: Int, year: Int) {
        dialog.selectedDay = islamicDay
    }
}
