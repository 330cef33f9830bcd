package preferences

/**
 * The files that name PremiumConfigRepository from preferences (such as AppRepository) get app.data.SettingsRepository.
 */
typealias PremiumConfigRepository = app.data.SettingsRepository
