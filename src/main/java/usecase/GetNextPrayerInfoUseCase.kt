package usecase

/**
 * The files that name GetNextPrayerInfoUseCase from usecase (such as PrayerViewModel) get app.navigation.CalculationSettingUseCase.
 */
typealias GetNextPrayerInfoUseCase = app.navigation.CalculationSettingUseCase
