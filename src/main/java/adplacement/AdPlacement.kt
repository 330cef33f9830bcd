package adplacement

/**
 * The files that import AdPlacement from adplacement (such as CleanBookMarkFragment) get app.ads.AdPlacement.
 */
typealias AdPlacement = app.ads.AdPlacement
