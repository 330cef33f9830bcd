package usecase

/**
 * The files that import DateDirection from usecase (such as PrayerViewModel) get app.navigation.DateDirection.
 */
typealias DateDirection = app.navigation.DateDirection
