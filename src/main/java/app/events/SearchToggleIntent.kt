package app.events

/**
 * The back button was tapped while the search view is closed (SurahViewModel's
 * VelroZoEvent.OnBackPressedClicked).
 */
typealias SearchToggleIntent = VelroZoEvent.OnBackPressedClicked
