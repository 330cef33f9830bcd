package app.events

/**
 * What the surah list screen tells SurahViewModel.onEvent: taps on a row, the search query, the
 * interstitial closing, back presses.
 */
sealed interface VelroZoEvent {
    /** The reciter card was tapped (ReciterCardClickIntent): the qari is no longer shown first, the picker opens. */
    data object ShowSurahFirst : VelroZoEvent

    /** The screen's own back button was tapped while no search is open (SearchToggleIntent). */
    data object OnBackPressedClicked : VelroZoEvent
}
