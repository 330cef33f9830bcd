package app.events

/**
 * Open the player at a surah position (SurahViewModel's VelroZoIntent.OpenPlayer).
 */
typealias PlayFromPositionIntent = VelroZoIntent.OpenPlayer
