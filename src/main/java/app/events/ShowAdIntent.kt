package app.events

/**
 * Show the screen's back-press interstitial before going back (SurahViewModel's
 * OnCustomBackPressedClicked).
 */
typealias ShowAdIntent = OnCustomBackPressedClicked
