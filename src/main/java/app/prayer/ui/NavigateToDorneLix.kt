package app.prayer.ui

/**
 * Holds the prayer row waiting to be opened in the settings screen.
 */
data class NavigateToDorneLix(
    val prayerName: String,
    val index: Int,
    val time: String
)
