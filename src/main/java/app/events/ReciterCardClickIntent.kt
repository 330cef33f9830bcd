package app.events

/**
 * The reciter card at the top of the surah list was tapped (SurahViewModel's
 * VelroZoEvent.ShowSurahFirst: the reciter picker opens).
 */
typealias ReciterCardClickIntent = VelroZoEvent.ShowSurahFirst
