package ads.ui

/**
 * The files that name SingletonStateC from ads.ui (such as DestinationChangeListener) get ads.ui.CheckBookmarks.
 */
typealias SingletonStateC = ads.ui.CheckBookmarks
