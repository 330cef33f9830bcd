package repositories

/**
 * The files that name LocationSelectionRepositoryClean from repositories (such as PrayerViewModel) get app.prayer.settings.EmptyViewModel.
 */
typealias LocationSelectionRepositoryClean = app.prayer.settings.EmptyViewModel
