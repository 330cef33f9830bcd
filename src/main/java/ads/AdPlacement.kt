package ads

/**
 * The files that import AdPlacement from ads (such as BoardingActivity) get app.ads.AdPlacement.
 */
typealias AdPlacement = app.ads.AdPlacement
