package app.prayer.ui

/**
 * State for date information display.
 */
data class DateInfoState(
    val gregorianDateText: String,
    val hijriDateText: String,
    val isViewingToday: Boolean,
    val showJumaInsteadOfDhuhr: Boolean
)
