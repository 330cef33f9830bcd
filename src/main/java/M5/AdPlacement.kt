package M5

/**
 * The files that import AdPlacement from M5 (such as CleanFirstFragment) get app.ads.AdPlacement.
 */
typealias AdPlacement = app.ads.AdPlacement
