package app.events

/**
 * What the surah list screen tells SurahViewModel.onEvent: taps on a row, the search query, the
 * interstitial closing, back presses.
 */
sealed interface VelroZoEvent {
    /** The "show surah first" banner was tapped: stop showing the qari first. */
    data object ShowSurahFirst : VelroZoEvent

    /** The screen's own back button was tapped. */
    data object OnBackPressedClicked : VelroZoEvent
}
