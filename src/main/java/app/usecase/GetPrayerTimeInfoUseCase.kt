package app.usecase

/**
 * The files that import GetPrayerTimeInfoUseCase from app.usecase (such as HomeViewModel) get app.startup.GetPrayerTimeInfoUseCase.
 */
typealias GetPrayerTimeInfoUseCase = app.startup.GetPrayerTimeInfoUseCase
