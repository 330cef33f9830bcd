package app.usecase

/**
 * The files that import UpdatePrayerTimesUseCase from app.usecase (such as HomeViewModel) get app.startup.UpdatePrayerTimesUseCase.
 */
typealias UpdatePrayerTimesUseCase = app.startup.UpdatePrayerTimesUseCase
