package app.prayer.ui

/**
 * The files that name DateNavigationRequest from app.prayer.ui (such as CalculatePrayerTimesAction) get app.navigation.DateDirection.
 */
typealias DateNavigationRequest = app.navigation.DateDirection
