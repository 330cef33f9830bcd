package app.prayer.ui

/**
 * Holds the prayer row waiting to be opened in the settings screen; sent to the screen, it opens
 * that row's settings.
 */
data class NavigateToDorneLix(
    val prayerName: String,
    val index: Int,
    val time: String
) : UiEvent
