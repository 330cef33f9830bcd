package preferences

/**
 * The files that name AdsPreferenceRepository from preferences (such as PrayerViewModel) get app.data.InterAdPrefsRepo.
 */
typealias AdsPreferenceRepository = app.data.InterAdPrefsRepo
