package app.events

/**
 * Leave the surah list for the Quran page (SurahViewModel's VelroZoIntent.OpenQuranPage).
 */
typealias NavigateIntent = VelroZoIntent.OpenQuranPage
